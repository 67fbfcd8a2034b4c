package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Login page: on success finishes the login, on failure hides the loading dialog and shows the error.
 */
final class LoginFailCallback implements JsonCallback {

    final LoginAty activity;

    LoginFailCallback(LoginAty activity) {
        this.activity = activity;
    }

    /**
     * onLoginSucceeded runs before navigating to the main page.
     */
    @Override
    public final void onSuccess(JSONObject json) {
        LoginAty.onLoginSucceeded(activity);
        activity.goToMain();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Unlike the other login callbacks, this one tolerates a null loadingDialog.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.show(activity, errorMessage);
    }
}
