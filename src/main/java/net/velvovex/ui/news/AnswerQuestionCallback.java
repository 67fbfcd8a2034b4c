package net.velvovex.ui.news;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * The answered question (QI, tmtp) is recorded as answered by me, then the page closes.
 */
final class AnswerQuestionCallback implements JsonCallback {
	final NewsCommentAty activity;

	AnswerQuestionCallback(NewsCommentAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		activity.loadingDialog.dismiss();
		NewsCommentAty.saveAnsweredQuestion(json);
		ToastUtil.show(activity, "回答成功");
		activity.setResult(NewsCommentAty.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onError(int code, String message) {
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity, message);
	}
}
