/*
 * Finishes a QR-code request for QRCodeShowAty; both outcomes dismiss the loading dialog first.
 * Success hands the reply to showQRCode, while an error toasts the message and calls
 * scheduleRefresh.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 接口请求回调
 */
final class QRCodeRequestCallback implements JsonCallback {
	
	final QRCodeShowAty activity;
	
	QRCodeRequestCallback(QRCodeShowAty activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		activity.showQRCode(response);
	}

	@Override
	public void onError(int code, String code_desc) {
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		ToastUtil.show(activity, code_desc);
		activity.scheduleRefresh();
	}

}
