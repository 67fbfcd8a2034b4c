/*
 * Finishes loading the consultant detail. Both success and error dismiss the loading dialog and
 * call showConsultDetail, so the screen is drawn either way, and an error also toasts the message.
 * The reply body itself is not read here.
 */
package net.velvovex.ui.consult;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class ConsultDetailLoadCallback implements JsonCallback {

    final ConsultDetailAty activity;


    ConsultDetailLoadCallback(ConsultDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loadingDialog.dismiss();
        ConsultDetailAty.showConsultDetail(activity);
    }

    @Override
    public void onError(int errCode, String error) {
        activity.loadingDialog.dismiss();

        ConsultDetailAty.showConsultDetail(activity);
        ToastUtil.show(activity, error);
    }
}
