/*
 * Handles the reply to the automatic login that runs after registration. On success it passes
 * control to RegisterAty.loadUserInfo with the stored autoLogin flag. On failure it closes the
 * loading dialog, returns to LoginAty and shows a failure toast.
 */
package net.velvovex.ui.user;

import android.content.Intent;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 注册成功后自动登录回调
 * 
 *
 */
final class AutoLoginCallback implements
		JsonCallback {
	// RegisterAty
	final RegisterAty aty;
	/**
	 * Passed unchanged to RegisterAty.loadUserInfo; this class never reads it itself.
	 */
	final boolean autoLogin;

	AutoLoginCallback(RegisterAty outerAty, boolean outerAutoLogin) {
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
		RegisterAty.loadUserInfo(aty, autoLogin);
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
		Intent intent = new Intent(aty.context, LoginAty.class);
		// CLEAR_TOP with SINGLE_TOP reuses a LoginAty already on the back stack and finishes the
		// activities above it, instead of stacking a new login page.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		aty.startActivity(intent);
		ToastUtil.show(aty, R.string.auto_login_fail);
	}
}
