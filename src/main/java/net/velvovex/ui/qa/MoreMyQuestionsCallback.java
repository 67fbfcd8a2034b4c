package net.velvovex.ui.qa;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * 我的问题列表下一页: 追加到列表
 */
final class MoreMyQuestionsCallback implements JsonCallback {
	final QuestionListFragment fragment;

	MoreMyQuestionsCallback(QuestionListFragment outer) {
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
