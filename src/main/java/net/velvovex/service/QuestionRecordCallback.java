/*
 * Wraps a page callback for the user's own question list. On a successful reply it hands each item
 * to QuestionService.keepRecord under the type and the requesting user, then forwards the reply
 * unchanged; errors pass straight through.
 */
package net.velvovex.service;

import net.velvovex.bean.QuestionBean.QuestionType;
import net.velvovex.callback.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的问题列表返回后记下每个问题 (QI, tmtp, UC), 再交给页面的回调
 */
final class QuestionRecordCallback implements JsonCallback {
	final QuestionType type;
	// 发出请求时的用户
	final long owner;
	final JsonCallback callback;

	QuestionRecordCallback(QuestionType type, long owner, JsonCallback callback) {
		this.type = type;
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		JSONArray items = json.optJSONArray("item");
		// A missing ret_cd counts as failure, because its default is not 0; then nothing is
		// recorded, but the page still gets the reply.
		if (json.optInt("ret_cd", -153) == 0 && items != null) {
			for (int i = 0; i < items.length(); i++) {
				JSONObject question = items.optJSONObject(i);
				if (question != null) {
					QuestionService.keepRecord(type, owner, question);
				}
			}
		}
		callback.onSuccess(json);
	}

	@Override
	public final void onError(int code, String message) {
		callback.onError(code, message);
	}
}
