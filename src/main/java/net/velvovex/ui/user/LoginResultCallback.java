/*
 * Forwards the login reply to LoginAty's static handlers: the JSON goes to the success handler,
 * the message to the error handler, and the error code is dropped.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * Login page: login result callback.
 */
final class LoginResultCallback implements JsonCallback {

    final LoginAty activity;

    LoginResultCallback(LoginAty activity) {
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
