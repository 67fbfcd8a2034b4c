/*
 * Receives the result of the consult submit request. On success it closes the confirm popup and
 * notifies the page. On error it only shows a toast and leaves the popup open.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Consult info page: result of the submit request.
 */
final class ConsultSubmitCallback implements JsonCallback {

    final ConsultDialogClickListener parent;

    ConsultSubmitCallback(ConsultDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        // The cached cert status is set to 2 before onSubmitSuccess runs, so the page already sees
        // the updated status when it reacts.
        parent.activity.userInfo.getConsultInfo().setCertStatus(2);
        parent.activity.tipDialog.popupWindow.dismiss();
        parent.activity.onSubmitSuccess();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        ToastUtil.show(parent.activity, errorMessage);
    }
}
