/*
 * After the user info is saved, marks that login step done and tries finishLoginIfReady. On
 * failure it closes the loading dialog if there is one and toasts the message.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class RegisterGuideSaveCallback implements JsonCallback {
    final RegisterGuideAty activity;

    RegisterGuideSaveCallback(RegisterGuideAty aty) {
        this.activity = aty;
    }

    @Override
    public void onSuccess(JSONObject response) {
        RegisterGuideAty.markUserInfoDone(this.activity);
        this.activity.finishLoginIfReady();
    }

    @Override
    public void onError(int type, String message) {
        // The dialog is null-checked before use, so this path tolerates an activity whose
        // loadingDialog was never created.
        if (this.activity.loadingDialog != null
                && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        ToastUtil.show(this.activity, message);
    }
}
