/*
 * Handles the reply to the registration request. Success passes control to
 * RegisterAty.onLoginSuccess with the autoLogin flag given at construction. Failure closes the
 * loading dialog and shows the server message.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 注册回调
 * 
 *
 */
final class RegisterCallback implements
		JsonCallback {
	// RegisterAty
	final RegisterAty aty;
	/**
	 * Passed unchanged into onLoginSuccess.
	 */
	final boolean autoLogin;

	RegisterCallback(RegisterAty outerAty, boolean outerAutoLogin) {
		aty = outerAty;
		autoLogin = outerAutoLogin;
	}

	/**
	 * 成功
	 * 
	 * @param result
	 *            服务器返回的结果
	 */
	@Override
	public final void onSuccess(JSONObject result) {
		RegisterAty.onLoginSuccess(aty, autoLogin);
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
