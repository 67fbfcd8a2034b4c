/*
 * Fetches the full content of one answer for the swipeable pager. The first "item" entry goes to
 * the listener, and onFinished always follows.
 */
package net.velvovex.ui.qa;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回答详情 (1404) 返回: 完整回答交给监听
 */
final class AnswerDetailLoadCallback implements JsonCallback {
	final AnswerDetailAty2 aty;
	final AnswerDetailAty2.AnswerDetailListener listener;

	AnswerDetailLoadCallback(AnswerDetailAty2 outer, AnswerDetailAty2.AnswerDetailListener listener) {
		aty = outer;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		JSONArray items = json.optJSONArray("item");
		// A missing or empty "item" skips onLoaded, so the listener keeps its preview data.
		JSONObject answer = items == null ? null : items.optJSONObject(0);
		if (answer != null) {
			listener.onLoaded(answer);
		}
		listener.onFinished();
	}

	@Override
	public final void onError(int code, String message) {
		ToastUtil.show(aty, message);
		listener.onFinished();
	}
}
