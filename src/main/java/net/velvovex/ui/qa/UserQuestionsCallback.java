/*
 * Passes true to onQuestionListLoaded because this is the first page. The count falls back to the
 * loaded item count when page_total is absent. A failure sets empty type 1 before finishing the
 * load.
 */
package net.velvovex.ui.qa;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 我的或其他用户的问题列表第一页: 替换列表, 悬浮栏显示总数
 */
final class UserQuestionsCallback implements JsonCallback {
	final QuestionListFragment fragment;

	UserQuestionsCallback(QuestionListFragment outer) {
		fragment = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		fragment.onQuestionListLoaded(json, true);
		fragment.adapter.notifyDataSetChanged();
		fragment.updateSuspendedCount(json.optInt("page_total", fragment.items.size()));
		fragment.notifyLoadFinished();
	}

	@Override
	public final void onError(int code, String message) {
		fragment.listView.setEmptyType(1);
		fragment.notifyLoadFinished();
		fragment.toast(message);
	}
}
