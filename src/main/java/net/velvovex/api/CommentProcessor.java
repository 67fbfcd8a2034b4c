/*
 * Builds parameters for four comment requests and annotates comment-list responses with paging
 * flags. The chaining setters must run before buildParams. GET_COMMENT and SET_COMMENT act as the
 * logged-in user, taking id, token, nickname and image from AppManager's UserBean. TOTAL and
 * GET_COMMENT_LIST send the userId field instead.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentProcessor extends BaseApiProcessor {

	public static enum CommentRequestType {
		TOTAL, GET_COMMENT_LIST, GET_COMMENT, SET_COMMENT
	}

	private CommentRequestType requestType = null;

	private long userId = 0L;
	private long agtUserId = 0L;
	private float score = 0f;
	private String content = "";
	private String agtNickName = "";

	public final CommentProcessor setRequestType(CommentRequestType requestType) {
		this.requestType = requestType;
		return this;
	}

	public final CommentProcessor setUserId(long userId) {
		this.userId = userId;
		return this;
	}

	public final CommentProcessor setAgtUserId(long agtUserId) {
		this.agtUserId = agtUserId;
		return this;
	}

	public final CommentProcessor setAgtNickName(String agtNickName) {
		this.agtNickName = agtNickName;
		return this;
	}

	public final CommentProcessor setScore(float score) {
		this.score = score;
		return this;
	}

	public final CommentProcessor setContent(String content) {
		this.content = content;
		return this;
	}

	@Override
	public final void deliverResult(JSONObject retObj) {
		if (requestType == CommentRequestType.GET_COMMENT_LIST) {
			try {
				// pageInfo comes from the base class. A ret_cd of 97 on page 1 also adds
				// no_comment, while 97 on a later page only sets have_data false and is_end true.
				if (retObj.optInt("ret_cd", -153) == 97 && pageInfo.page == 1) {
					retObj.put("no_comment", true);
				}

				if (retObj.optInt("ret_cd", -153) == 97) {
					retObj.put("have_data", false);
					retObj.put("is_end", true);
				} else {
					retObj.put("have_data", true);
					// When items are missing, or fewer than page_size (default 10), the list ends.
					// For example, 7 items against 10 sets is_end true, while exactly 10 leaves it
					// false.
					if (retObj.optJSONArray("item") == null || retObj.optJSONArray("item").length() < retObj.optInt("page_size", 10)) {
						retObj.put("is_end", true);
					} else {
						retObj.put("is_end", false);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.deliverResult(retObj);
	}

	@Override
	public final void deliverError(int errno, String errmsg) {
		super.deliverError(errno, errmsg);
	}

	@Override
	public final Map<String, Object> buildParams() {
		Map<String, Object> params = new HashMap<String, Object>();

		// The current user is read for every request type, but only GET_COMMENT and SET_COMMENT
		// use it.
		UserBean mUserBean = AppManager.getApp().getUserInfo();

		// For TOTAL and GET_COMMENT_LIST the userId field is sent as user_id. It stays 0 unless
		// setUserId was called.
		if (requestType == CommentRequestType.TOTAL) {
			params.put("cmd", 1208);
			params.put("user_id", userId);

		} else if (requestType == CommentRequestType.GET_COMMENT_LIST) {
			params.put("cmd", 1202);
			params.put("user_id", userId);

		} else if (requestType == CommentRequestType.GET_COMMENT) {
			params.put("cmd", 1203);
			params.put("user_id", mUserBean.getUserId());
			params.put("token", mUserBean.getToken());
			params.put("agt_user_id", agtUserId);

		} else if (requestType == CommentRequestType.SET_COMMENT) {
			// score, content and agtNickName fall back to 0, "" and "" if their setters were not
			// called. agtUserId likewise defaults to 0.
			params.put("cmd", 1201);
			params.put("user_id", mUserBean.getUserId());
			params.put("token", mUserBean.getToken());

			params.put("score", score);
			params.put("cntt", content);

			params.put("cons_nick_nm", mUserBean.getNickName());
			params.put("cons_image_url", mUserBean.getImageUrl());
			params.put("agt_user_id", agtUserId);
			params.put("agt_nick_nm", agtNickName);
		}
		return params;
	}

}
