package net.velvovex.ui.consult;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Both outcomes dismiss the dialog and show what the local table holds for the consultant; an
 * error also shows its text.
 */
final class ConsultDetailLoadListener implements JsonCallback {

	final ConsultDetailAty2 activity;

	ConsultDetailLoadListener(ConsultDetailAty2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		ConsultDetailAty2.showConsultInfo(activity);
	}

	@Override
	public void onError(int errCode, String error) {
		activity.loadingDialog.dismiss();
		ConsultDetailAty2.showConsultInfo(activity);
		ToastUtil.show(activity, error);
	}
}
