/*
 * Builds request parameters for insurance-comment commands and reworks two kinds of response
 * before handing them to BaseProcessor. The caller picks a RequestType and fills only the fields
 * that type reads. The base class then calls buildParams and later handleResponse, and both branch
 * on the same requestType, so it must be set before the request is made. For the favourite list,
 * each item gains a cntt_url copied from ins_cntt_nm, and the list is saved to a per-user local
 * database. For a consultant's comments, the response also gains have_data, is_end and sometimes
 * no_comment paging flags.
 */
package net.velvovex.api;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.FavouriteInsCommentDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Usage <br/>
 * <pre>
 * 1. 提交商保点评, 注意：传参数insId
 * 2. 获取服务器存储的用户收藏的商保点评列表
 * 3. 商保精要用户打分情况
 * 4. 获取顾问的商保点评
 * 5. 获取商保精要点评列表
 * 6. 获取商保精要点评
 * 7. 添加商保点评收藏
 * 8. 删除商保点评收藏
 * 9. 获取当前用户对商保的点评
 * </pre>
 */
public final class InsCommentProcessor extends BaseProcessor {

    public static enum RequestType {
        // CMD_ID = 1125
        SUBMIT_INS_COMMENT,
        // CMD_ID = 1124
        GET_FAVOURITE_COMMENT,
        // CMD_ID = 1129
        GET_CN_INS_COMMENT_RANK_INFO,
        // CMD_ID = 1130
        GET_CONSULT_INS_COMMENT,
        // CMD_ID = 1128
        GET_CN_INS_COMMENT_LIST,
        // CMD_ID = 1127
        GET_INS_COMMENT_DETAIL,
        // CMD_ID = 1122
        ADD_FAV_INS_COMMENT,
        // CMD_ID = 1123
        DEL_FAV_INS_COMMENT,
        // CMD_ID = 1126
        GET_MY_INS_COMMENT
    }


    /**
     * Sent as ins_id by SUBMIT_INS_COMMENT, GET_CN_INS_COMMENT_RANK_INFO, GET_CN_INS_COMMENT_LIST
     * and GET_MY_INS_COMMENT; it is 0 unless set.
     */
    private long insId;

    /**
     * Sent as ins_review_id by GET_INS_COMMENT_DETAIL, ADD_FAV_INS_COMMENT and
     * DEL_FAV_INS_COMMENT.
     */
    private long reviewId;

    /**
     * This score, the two other scores and the five comment strings below are read only by
     * SUBMIT_INS_COMMENT; unset scores go out as 0 and unset strings as null.
     */
    private int xjbScore;

    private int bzcdScore;

    private int fwScore;

    private String goodComment;

    private String badComment;

    private String xjbComment;

    private String bzcdComment;

    private String fwComment;

    /**
     * Read only by GET_CONSULT_INS_COMMENT; GET_FAVOURITE_COMMENT ignores it and sends the
     * logged-in user's id instead.
     */
    private long destUserId;

    /**
     * Chooses both the buildParams branch and the handleResponse rework; a null or unmatched value
     * yields an empty parameter map and a response passed on untouched.
     */
    private RequestType requestType;


    /**
     * Each setter stores its value and returns this, so a request can be configured in one chained
     * expression.
     */
    public final InsCommentProcessor setRequestType(final RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public final InsCommentProcessor setInsId(final long insId) {
        this.insId = insId;
        return this;
    }

    public final InsCommentProcessor setReviewId(final long reviewId) {
        this.reviewId = reviewId;
        return this;
    }

    public final InsCommentProcessor setDestUserId(final long destUserId) {
        this.destUserId = destUserId;
        return this;
    }

    public final InsCommentProcessor setGoodComment(final String text) {
        this.goodComment = text;
        return this;
    }

    public final InsCommentProcessor setBadComment(final String text) {
        this.badComment = text;
        return this;
    }

    public final InsCommentProcessor setXjbComment(final String xjbComment) {
        this.xjbComment = xjbComment;
        return this;
    }

    public final InsCommentProcessor setXjbScore(final int xjbScore) {
        this.xjbScore = xjbScore;
        return this;
    }

    public final InsCommentProcessor setFwComment(final String fwComment) {
        this.fwComment = fwComment;
        return this;
    }

    public final InsCommentProcessor setFwScore(final int fwScore) {
        this.fwScore = fwScore;
        return this;
    }

    public final InsCommentProcessor setBzcdComment(final String bzcdComment) {
        this.bzcdComment = bzcdComment;
        return this;
    }

    public final InsCommentProcessor setBzcdScore(final int bzcdScore) {
        this.bzcdScore = bzcdScore;
        return this;
    }


    @Override
    protected final void handleResponse(final JSONObject response) {
        // Any ret_cd other than 0, including the -153 used when the key is missing, leaves array
        // null below.
        int ret_cd = response.optInt("ret_cd", -153);
        JSONArray array = null;
        if (requestType == RequestType.GET_FAVOURITE_COMMENT) {
            if (ret_cd == 0) {
                array = response.optJSONArray("item");
            }
            // Returns right after the base call so that the base handler does not run a second
            // time at the end of the method.
            if (array == null) {
                super.handleResponse(response);
                return;
            }
            try {
                // Gives each favourite item a cntt_url equal to its ins_cntt_nm, or "" when
                // absent; a JSONException stops the copying at that element and is only printed,
                // and the save below still runs.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    obj.put("cntt_url", obj.optString("ins_cntt_nm", ""));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // 收藏列表按用户存入本地数据库
            final UserBean user = AppManager.getApp().getUserInfo();
            // The helper is looked up by the current user's id as a string, so each user's
            // favourites land in that user's own database.
            SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(
                    AppManager.getApp(), String.valueOf(user.getUserId()));
            FavouriteInsCommentDao favouriteInsCommentDao = new FavouriteInsCommentDao(helper);
            favouriteInsCommentDao.save(array);
            // Called on the class rather than the instance, after the save, so the class-level
            // cache is emptied once the new rows are written.
            FavouriteInsCommentDao.clearCache();
        } else if (requestType == RequestType.GET_CONSULT_INS_COMMENT) {
            try {
                // A ret_cd of 97 on the first page (pageInfo.page == 1) marks the
                // consultant as having no comments at all. On later pages, 97 only ends the
                // paging.
                if (response.optInt("ret_cd", -153) == 97 && pageInfo.page == 1) {
                    response.put("no_comment", true);
                }
                // Any ret_cd other than 97 counts as having data, and the item count alone then
                // decides is_end.
                if (response.optInt("ret_cd", -153) == 97) {
                    response.put("have_data", false);
                    response.put("is_end", true);
                } else {
                    response.put("have_data", true);
                    JSONArray items = response.optJSONArray("item");
                    // Fewer items than page_size (10 when absent) marks the last page: with
                    // page_size 10, seven items give is_end true, ten give false, and a missing
                    // item array also gives true.
                    if (items == null || items.length() < response.optInt("page_size", 10)) {
                        response.put("is_end", true);
                    } else {
                        response.put("is_end", false);
                    }
                }
                // Only a successful response gets the cntt_url copies; with ret_cd 97 the flags
                // above are set but array stays null.
                if (ret_cd == 0) {
                    array = response.optJSONArray("item");
                }
                if (array != null) {
                    try {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            obj.put("cntt_url", obj.optString("ins_cntt_nm", ""));
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Runs after the fields above have been added, so the base handler receives the enriched
        // response.
        super.handleResponse(response);
    }


    @Override
    protected final Map<String, Object> buildParams() {
        // Reads the current user on every call, so credentials and profile fields reflect whoever
        // is logged in when the request is built.
        Map<String, Object> params = new HashMap<String, Object>();
        final UserBean user = AppManager.getApp().getUserInfo();
        // SUBMIT_INS_COMMENT sends the user's id, token, type, nickname and avatar URL along with
        // the insurance id, scores and texts.
        if (requestType == RequestType.SUBMIT_INS_COMMENT) {
            params.put("cmd", 1125);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
            params.put("user_typ", user.getType());
            params.put("nick_nm", user.getNickName());
            params.put("head_url", user.getImageUrl());
            params.put("ins_id", insId);
            params.put("good_cntt", goodComment);
            params.put("bad_cntt", badComment);
            params.put("xjb_score", xjbScore);
            params.put("bzcd_score", bzcdScore);
            params.put("fw_score", fwScore);
            params.put("xjb_cntt", xjbComment);
            params.put("bzcd_cntt", bzcdComment);
            params.put("fw_cntt", fwComment);
        } else if (requestType == RequestType.GET_FAVOURITE_COMMENT) {
            params.put("cmd", 1124);
            params.put("dest_user_id", user.getUserId());
        } else if(requestType == RequestType.GET_CN_INS_COMMENT_RANK_INFO){
            params.put("cmd", 1129);
            params.put("ins_id", insId);
        } else if(requestType == RequestType.GET_CONSULT_INS_COMMENT){
            params.put("cmd", 1130);
            params.put("dest_user_id", destUserId);
        } else if(requestType == RequestType.GET_CN_INS_COMMENT_LIST){
            params.put("cmd", 1128);
            params.put("ins_id", insId);
        } else if(requestType == RequestType.GET_INS_COMMENT_DETAIL){
            params.put("cmd", 1127);
            params.put("ins_review_id", reviewId);
        } else if(requestType == RequestType.ADD_FAV_INS_COMMENT){
            // The add and remove favourite commands differ only in cmd; both send the review id
            // and the user's credentials.
            params.put("cmd", 1122);
            params.put("ins_review_id", reviewId);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
        } else if(requestType == RequestType.DEL_FAV_INS_COMMENT){
            params.put("cmd", 1123);
            params.put("ins_review_id", reviewId);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
        } else if(requestType == RequestType.GET_MY_INS_COMMENT){
            params.put("cmd", 1126);
            params.put("ins_id", insId);
            params.put("user_id", user.getUserId());
            params.put("token", user.getToken());
        }
        return params;
    }
}
