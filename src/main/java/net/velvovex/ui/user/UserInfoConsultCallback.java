/*
 * Handles a consultant-info request for UserInfoConsultAty. Both outcomes close the loading dialog
 * and call refreshInfo, so the screen is redrawn even when the request fails; on failure the
 * message is also toasted.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class UserInfoConsultCallback implements JsonCallback {
    final UserInfoConsultAty activity;

    UserInfoConsultCallback(UserInfoConsultAty aty) {
        this.activity = aty;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.refreshInfo();
    }

    @Override
    public void onError(int type, String message) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        ToastUtil.show(this.activity, message);
        this.activity.refreshInfo();
    }
}
