/*
 * Handles the reply to the verification-code request. On success it closes the loading dialog,
 * keeps the returned code, starts the resend countdown and refreshes the code button. On error it
 * closes the dialog and shows the message.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 获取验证码回调
 * 
 *
 */
final class RegisterCodeCallback implements
		JsonCallback {
	// RegisterAty
	final RegisterAty aty;

	RegisterCodeCallback(RegisterAty outer) {
		aty = outer;
	}

	/**
	 * 成功
	 * 
	 * @param result
	 *            服务器返回的结果
	 */
	@Override
	public final void onSuccess(JSONObject result) {
		LoadingDialog dialog = aty.loadingDialog;
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Set to null when the response has no code field.
		aty.sentVerificationCode = result.optString("code", null);
		Logger.log(aty.pageName, "code received");

		aty.countDownTimer.start();
		// isCounting is set after the timer starts and before resetVerificationButton, so the
		// button refresh sees the counting state.
		aty.isCounting = true;
		RegisterAty.resetVerificationButton(aty);
	}

	/**
	 * 失败
	 * 
	 * @param code
	 *            错误码
	 * @param message
	 *            错误信息
	 */
	@Override
	public final void onError(int code, String message) {
		LoadingDialog dialog = aty.loadingDialog;
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		ToastUtil.show(aty, message);
	}
}
