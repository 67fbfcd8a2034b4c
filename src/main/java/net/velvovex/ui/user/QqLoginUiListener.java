/*
 * Listens for the QQ user-info request: on completion it stores the nickname and continues the
 * third-party login.
 */
package net.velvovex.ui.user;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ third-party login UI listener.
 */
final class QqLoginUiListener implements IUiListener {

    final LoginAty activity;

    QqLoginUiListener(LoginAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // User canceled the authorization
    }

    @Override
    public final void onComplete(Object response) {
        // The response must be a JSONObject; any other type throws ClassCastException here. If
        // nickname is missing, the exception is printed, nickName keeps its earlier value and
        // loginThirdParty still runs.
        JSONObject responseObj = (JSONObject) response;
        try {
            activity.nickName = responseObj.getString("nickname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginAty.loginThirdParty(activity);
    }

    @Override
    public final void onError(UiError ui) {
    }
}
