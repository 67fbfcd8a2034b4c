/*
 * Handles one page of the answer list for the swipeable pager. It converts "item" to a list, moves
 * the page index forward only when the page has answers, then calls onLoaded and onFinished in
 * that order.
 */
package net.velvovex.ui.qa;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回答列表 (1405) 的一页: 有数据时翻到下一页, 回答交给监听
 */
final class AnswerListCallback implements JsonCallback {
	final AnswerDetailAty2 aty;
	final AnswerDetailAty2.AnswerListListener listener;

	AnswerListCallback(AnswerDetailAty2 outer, AnswerDetailAty2.AnswerListListener listener) {
		aty = outer;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		JSONArray items = json.optJSONArray("item");
		// A missing "item" becomes an empty list, so onLoaded always gets a list and never null.
		List<JSONObject> answers = items == null ? new ArrayList<JSONObject>() : JsonUtils.toJsonObjectList(items);
		// An empty page leaves pageIndex unchanged, so the next request asks for the same page
		// again.
		if (!answers.isEmpty()) {
			aty.pageBean.pageIndex++;
		}
		listener.onLoaded(answers);
		listener.onFinished();
	}

	@Override
	public final void onError(int code, String message) {
		listener.onFinished();
	}
}
