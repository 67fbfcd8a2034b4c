/*
 * Handles the reply to submitting a question on the ask/answer page. It stores the reply as one of
 * my questions, returns RESULT_OK and closes. On failure the page stays open.
 */
package net.velvovex.ui.qa;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 提问成功：返回的问题 (QI, tmtp) 记为我的提问，然后关闭页面
 */
final class AskSubmitListener implements JsonCallback {
	final AskAndAnswerAty aty;

	AskSubmitListener(AskAndAnswerAty outer) {
		aty = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		aty.loadingDialog.dismiss();
		AskAndAnswerAty.saveAskedQuestion(json);
		ToastUtil.show(aty, "提问成功");
		// RESULT_OK here differs from the 1000 used for answers, which lets callers tell the two
		// outcomes apart.
		aty.setResult(AskAndAnswerAty.RESULT_OK);
		aty.finish();
	}

	@Override
	public final void onError(int code, String message) {
		aty.loadingDialog.dismiss();
		ToastUtil.show(aty, message);
	}
}
