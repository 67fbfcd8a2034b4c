/*
 * Closes out one MineConsultAty request. Both success and error call onConsultLoaded and then
 * onRequestFinished, so the page moves on whatever the outcome. The error path first closes the
 * progress dialog and shows the message.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 请求回调
 * 
 *
 */
final class MineConsultCallback implements JsonCallback {
	// MineConsultAty
	final MineConsultAty aty;

	MineConsultCallback(MineConsultAty outer) {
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
		// The response body is not read, and this branch leaves the progress dialog alone.
		aty.onConsultLoaded();
		aty.onRequestFinished();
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
		LoadingDialog dialog = aty.progressDialog;
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		ToastUtil.show(aty, message);
		aty.onConsultLoaded();
		aty.onRequestFinished();
	}
}
