/*
 * Handles the reply to a verification code request on the forget-password page. Success stores the
 * returned code on the activity (empty if the code is absent), starts the resend countdown, sets
 * skipPhoneFormat and disables the code button. An error only hides the dialog and shows the
 * message, leaving the button usable.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Forget password page: code sent.
 */
final class ForgetPwdCodeCallback implements JsonCallback {

    final ForgetPwdNewAty activity;

    ForgetPwdCodeCallback(ForgetPwdNewAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.verificationCode = json.optString("code", "");
        Logger.log(activity.pageName, "code received");
        activity.resendTimer.start();
        activity.skipPhoneFormat = true;
        activity.disableVerificationCodeButton();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.show(activity, errorMessage);
    }
}
