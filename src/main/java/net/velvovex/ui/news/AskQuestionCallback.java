/*
 * Handles the reply to posting a question from the news comment page. On success it hands the
 * reply to NewsCommentAty.saveAskedQuestion, reports RESULT_OK to the caller and closes the page.
 * On failure it only hides the dialog and shows the server message, so the user can retry.
 */
package net.velvovex.ui.news;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * The new question (QI, tmtp) is recorded as mine, then the page closes.
 */
final class AskQuestionCallback implements JsonCallback {
	final NewsCommentAty activity;

	AskQuestionCallback(NewsCommentAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		activity.loadingDialog.dismiss();
		NewsCommentAty.saveAskedQuestion(json);
		ToastUtil.show(activity, "提问成功");
		activity.setResult(NewsCommentAty.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onError(int code, String message) {
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity, message);
	}
}
