/*
 * Forwards the login request's outcome to RegisterGuideAty's static handlers. It passes the whole
 * JSON response on success and only the message on failure, dropping the error type.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

final class RegisterGuideCallback implements JsonCallback {
    final RegisterGuideAty activity;

    RegisterGuideCallback(RegisterGuideAty aty) {
        this.activity = aty;
    }


    @Override
    public void onSuccess(JSONObject response) {
        RegisterGuideAty.onLoginSuccess(activity, response);
    }

    @Override
    public void onError(int type, String message) {
        RegisterGuideAty.onLoginFailed(this.activity, message);
    }
}
