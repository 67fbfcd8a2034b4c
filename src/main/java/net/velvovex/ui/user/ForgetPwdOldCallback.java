/*
 * Handles the answer check on the forget-password old path. Both outcomes hide the loading dialog
 * and re-enable the next button, and an error shows its message. On success, the returned code and
 * the activity's userName go to the reset-password page, marked as the forget path. That page is
 * started for a result with request code 1, so this page stays open and receives the result under
 * that code.
 */
package net.velvovex.ui.user;

import android.content.Intent;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Forget password old-path page: on success opens the reset-password page with the returned code.
 */
final class ForgetPwdOldCallback implements JsonCallback {

    final ForgetPwdOldAty activity;

    ForgetPwdOldCallback(ForgetPwdOldAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.nextButton.setEnabled(true);

        String code = json.optString("code", "");
        Intent intent = new Intent(activity, ResetPwdNewAty.class);
        intent.putExtra("from", "forget");
        intent.putExtra("name", activity.userName);
        intent.putExtra("code", code);
        activity.startActivityForResult(intent, 1);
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
