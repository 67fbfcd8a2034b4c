/*
 * Builds request parameters for question-and-answer commands: asking and answering, listing
 * questions by state, fetching details, favourites, accepting an answer and per-user question
 * lists. The caller sets a RequestType and the fields it reads. buildParams maps that type to a
 * cmd and to keys such as QI, AI, AC, QC and BAI. Responses pass on to BaseProcessor without being
 * modified.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;

import org.json.JSONObject;

/**
 * Usage <br/>
 * <pre>
 * 1. 提问, 注意： 传参数picUrl和content
 * 2. 回复问题，注意：传参数questionId和content
 * </pre>
 */
public final class QaProcessor extends BaseProcessor {


    public enum RequestType {
        //CMD_ID = 1401
        ASK_QUESTION,
        //CMD_ID = 1402
        ANSWER_QUESTION,
        //CMD_ID = 1410
        BEST_ANSWER_LIST,
        //CMD_ID = 1411
        NOT_BEST_ANSWER_LIST,
        //CMD_ID = 1412
        NO_ANSWER_LIST,
        //CMD_ID = 1409
        NO_SOLVE_LIST,
        //CMD_ID = 1403
        GET_QUESTION_DETAIL,
        //CMD_ID = 1404
        GET_ANSWER_DETAIL,
        //CMD_ID = 1405
        GET_ANSWER_LIST,
        //CMD_ID = 1406
        ADD_FAVORITE,
        //CMD_ID = 1407
        DELETE_FAVORITE,
        SET_BEST_ANSWER,
        MINE_QA_XXX,
        //CMD_ID = 1413
        GET_MY_ASKED_QUESTIONS,
        //CMD_ID = 1416
        GET_MY_UNACCEPT_QUESTIONS,
        //CMD_ID = 1415
        GET_MY_FAVORITE_QUESTIONS,
        //CMD_ID = 1414
        GET_MY_ANSWERED_QUESTIONS,
        //CMD_ID = 1417
        GET_MY_ACCEPTED_QUESTIONS,
        //CMD_ID = 1408
        ACCEPT_ANSWER,

    }


    /**
     * Picks the buildParams branch; null leaves the parameter map empty.
     */
    private RequestType requestType = null;

    /**
     * Sent as QC when asking and as AC when answering.
     */
    private String content;

    /**
     * Sent as QI; GET_QUESTION_DETAIL wraps it in a one-element array, and the other commands send
     * it bare.
     */
    private long questionId;

    /**
     * When non-null, GET_QUESTION_DETAIL sends this whole array as QI in place of questionId.
     */
    private Long[] questionIds;

    /**
     * Sent as AI inside a one-element array by GET_ANSWER_DETAIL, and as BAI by ACCEPT_ANSWER.
     */
    private long answerId;

    /**
     * Attached as pic_url to questions and answers only when non-null; the array object itself is
     * placed in the map.
     */
    private String[] picUrls;

    /**
     * The user whose question lists the GET_MY_* commands fetch; it is a separate field from the
     * logged-in user's id.
     */
    private long destUserId;


    public final QaProcessor setRequestType(final RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public final QaProcessor setPicUrls(final String[] urls) {
        this.picUrls = urls;
        return this;
    }

    public final QaProcessor setQuestionId(final long questionId) {
        this.questionId = questionId;
        return this;
    }

    public final QaProcessor setAnswerId(final long answerId) {
        this.answerId = answerId;
        return this;
    }

    public final QaProcessor setContent(final String content) {
        this.content = content;
        return this;
    }

    public final QaProcessor setDestUserId(final long destUserId) {
        this.destUserId = destUserId;
        return this;
    }

    /**
     * Declared public here; it passes the response on to the base handler without modifying it.
     */
    @Override
    public final void handleResponse(final JSONObject response) {
        AppManager.getApp().getUserInfo();
        super.handleResponse(response);
    }

    @Override
    protected final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        final UserBean user = AppManager.getApp().getUserInfo();
        // Asking and answering both send the user's id, token, nickname and avatar URL along with
        // the text.
        if (requestType == RequestType.ASK_QUESTION) {
            params.put("cmd", 1401);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("nick_nm", user.getNickName());
            params.put("head_url", user.getImageUrl());
            params.put("QC", content);
            if (picUrls != null) {
                params.put("pic_url", picUrls);
            }
        } else if (requestType == RequestType.ANSWER_QUESTION) {
            params.put("cmd", 1402);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("nick_nm", user.getNickName());
            params.put("head_url", user.getImageUrl());
            params.put("QI", questionId);
            params.put("AC", content);
            if (picUrls != null) {
                params.put("pic_url", picUrls);
            }
        } else if (requestType == RequestType.BEST_ANSWER_LIST) {
            params.put("cmd", 1410);
        } else if (requestType == RequestType.NOT_BEST_ANSWER_LIST) {
            params.put("cmd", 1411);
        } else if (requestType == RequestType.NO_ANSWER_LIST) {
            params.put("cmd", 1412);
        } else if (requestType == RequestType.NO_SOLVE_LIST) {
            params.put("cmd", 1409);
        } else if (requestType == RequestType.GET_QUESTION_DETAIL) {
            params.put("cmd", 1403);
            if (questionIds != null) {
                params.put("QI", questionIds);
            } else {
                params.put("QI", new Long[] { questionId });
            }
        } else if (requestType == RequestType.GET_ANSWER_DETAIL) {
            params.put("cmd", 1404);
            params.put("AI", new Long[] { answerId });
            // Credentials are added only for a logged-in user, so answer detail, and answer list
            // below, can also be fetched without logging in.
            if (user.isLoggedIn()) {
                params.put("user_id", user.getUserId());
                params.put("token", user.getToken());
            }
        } else if (requestType == RequestType.GET_ANSWER_LIST) {
            params.put("cmd", 1405);
            params.put("QI", questionId);
            if (user.isLoggedIn()) {
                params.put("user_id", user.getUserId());
                params.put("token", user.getToken());
            }
        } else if (requestType == RequestType.ADD_FAVORITE) {
            params.put("cmd", 1406);
            params.put("QI", questionId);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
        } else if (requestType == RequestType.DELETE_FAVORITE) {
            params.put("cmd", 1407);
            params.put("QI", questionId);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
        } else if (requestType == RequestType.GET_MY_ASKED_QUESTIONS) {
            // Of the per-user lists, asked and unaccepted questions also send the caller's id and
            // token, while answered, favourite and accepted lists send only dest_user_id.
            params.put("cmd", 1413);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("dest_user_id", destUserId);
        } else if (requestType == RequestType.GET_MY_ANSWERED_QUESTIONS) {
            params.put("cmd", 1414);
            params.put("dest_user_id", destUserId);
        } else if (requestType == RequestType.GET_MY_FAVORITE_QUESTIONS) {
            params.put("cmd", 1415);
            params.put("dest_user_id", destUserId);
        } else if (requestType == RequestType.GET_MY_UNACCEPT_QUESTIONS) {
            params.put("cmd", 1416);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("dest_user_id", destUserId);
        } else if (requestType == RequestType.GET_MY_ACCEPTED_QUESTIONS) {
            params.put("cmd", 1417);
            params.put("dest_user_id", destUserId);
        } else if (requestType == RequestType.ACCEPT_ANSWER) {
            // Accepting names both the question (QI) and the chosen answer (BAI), and sends the
            // caller's credentials.
            params.put("cmd", 1408);
            params.put("QI", questionId);
            params.put("BAI", answerId);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
        }
        return params;
    }
}
