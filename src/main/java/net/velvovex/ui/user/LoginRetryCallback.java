/*
 * Works the same as LoginResultCallback, passing a retried login's reply to LoginAty's same static
 * success and error handlers.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * Login page: retry login callback.
 */
final class LoginRetryCallback implements JsonCallback {

    final LoginAty activity;

    LoginRetryCallback(LoginAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        LoginAty.handleLoginResult(activity, json);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        LoginAty.showLoginError(activity, errorMessage);
    }
}
