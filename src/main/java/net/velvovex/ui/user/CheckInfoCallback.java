/*
 * Receives the review-status query result and passes three status codes to
 * CheckInfoAty.showStatus, then closes the loading dialog. On error it closes the dialog and shows
 * the server message as a toast.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 审核状态查询
 * 
 *
 */
final class CheckInfoCallback implements JsonCallback {
	// CheckInfoAty
	final CheckInfoAty aty;

	CheckInfoCallback(CheckInfoAty outer) {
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
		// Each of info, spread and real falls back to -1 when its key is missing or not numeric,
		// so showStatus receives -1 for any absent field.
		int info = result.optInt("info", -1);
		int spread = result.optInt("spread", -1);
		int real = result.optInt("real", -1);
		aty.showStatus(info, spread, real);
		LoadingDialog dialog = aty.loadingDialog;
		if (dialog.isShowing()) {
			// The dialog is closed only after showStatus has updated the page.
			dialog.dismiss();
		}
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
