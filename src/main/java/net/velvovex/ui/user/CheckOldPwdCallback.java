/*
 * Handles the server's reply to the old-password check. Both outcomes hide the loading dialog and
 * re-enable the next button, so the user can try again after an error. On success, the returned
 * code and the logged-in user's name go to the reset-password page, marked as coming from the
 * modify path, and this page finishes.
 */
package net.velvovex.ui.user;

import android.content.Intent;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Check old password: server verified old password, passes code to reset-password page.
 */
final class CheckOldPwdCallback implements JsonCallback {

    final CheckOldPwdAty activity;

    CheckOldPwdCallback(CheckOldPwdAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.nextButton.setEnabled(true);

        UserBean userInfo = AppManager.getApp().getUserInfo();
        // A reply without a code gives an empty string, and that empty string is still passed to
        // the next page.
        String code = json.optString("code", "");

        Intent intent = new Intent(activity, ResetPwdNewAty.class);
        intent.putExtra("from", "modify");
        intent.putExtra("name", userInfo.getName());
        intent.putExtra("code", code);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.nextButton.setEnabled(true);
        ToastUtil.show(activity, errorMessage);
    }
}
