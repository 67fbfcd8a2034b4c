/*
 * Loads the consult count for MineConsultAty and stores it in consultNumber. Both outcomes then
 * call onNumberLoaded and onRequestFinished, so the page's request flow goes on even when the
 * query fails.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 查询数量回调
 * 
 *
 */
final class MineConsultNumberCallback implements JsonCallback {
	// MineConsultAty
	final MineConsultAty aty;

	MineConsultNumberCallback(MineConsultAty outer) {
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
		// A missing or non-numeric number field gives 0. On error, consultNumber keeps whatever
		// value it had before.
		aty.consultNumber = result.optLong("number", 0);
		aty.onNumberLoaded();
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
		aty.onNumberLoaded();
		aty.onRequestFinished();
	}
}
