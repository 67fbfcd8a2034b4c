/*
 * Receives the server's check-info answer for CheckInfoAty, hands its three status codes to
 * showStatus and closes the loading dialog. On failure it closes the dialog and toasts the
 * message.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class CheckInfoCallback2 implements JsonCallback {
    final CheckInfoAty activity;

    CheckInfoCallback2(CheckInfoAty checkInfoAty) {
        this.activity = checkInfoAty;
    }


    @Override
    public void onSuccess(JSONObject response) {
        // A missing key becomes -1, so showStatus gets three ints even from a partial response.
        int infoStatus = response.optInt("info", -1);
        int spreadStatus = response.optInt("spread", -1);
        int realNameStatus = response.optInt("real", -1);
        activity.showStatus(infoStatus, spreadStatus, realNameStatus);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(int type, String message) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.show(activity, message);
    }
}
