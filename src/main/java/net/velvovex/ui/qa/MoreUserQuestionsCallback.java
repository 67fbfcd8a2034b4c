/*
 * Handles the reply for a later page of a user's question list: it appends to the fragment's list
 * and clears the list view's loading state, on success or failure alike.
 */
package net.velvovex.ui.qa;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 我的或其他用户的问题列表下一页: 追加到列表
 */
final class MoreUserQuestionsCallback implements JsonCallback {
	final QuestionListFragment fragment;

	MoreUserQuestionsCallback(QuestionListFragment outer) {
		fragment = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		fragment.onQuestionListLoaded(json, false);
		fragment.adapter.notifyDataSetChanged();
		fragment.listView.setIsLoading(false);
	}

	@Override
	public final void onError(int code, String message) {
		fragment.listView.setIsLoading(false);
		fragment.toast(message);
	}
}
