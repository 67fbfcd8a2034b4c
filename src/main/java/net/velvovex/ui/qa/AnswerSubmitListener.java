/*
 * Handles the reply to submitting an answer on the ask/answer page. On success it stores the
 * reply, then closes the page with result code 1000. On failure it hides the dialog and shows the
 * message.
 */
package net.velvovex.ui.qa;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 回答成功：返回的问题 (QI, tmtp) 记为我的回答，以结果码 1000 关闭页面 (问题详情页据此刷新回答)
 */
final class AnswerSubmitListener implements JsonCallback {
	final AskAndAnswerAty aty;

	AnswerSubmitListener(AskAndAnswerAty outer) {
		aty = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		aty.loadingDialog.dismiss();
		AskAndAnswerAty.saveAnsweredQuestion(json);
		ToastUtil.show(aty, "回答成功");
		// The literal 1000 is used here, not RESULT_OK; the caller checks for this code.
		aty.setResult(1000);
		aty.finish();
	}

	@Override
	public final void onError(int code, String message) {
		aty.loadingDialog.dismiss();
		ToastUtil.show(aty, message);
	}
}
