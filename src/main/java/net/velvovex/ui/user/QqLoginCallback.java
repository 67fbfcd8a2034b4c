/*
 * Handles the QQ authorization result: success applies the credentials and continues the login,
 * while an error runs the base handling and hides the loading dialog.
 */
package net.velvovex.ui.user;

import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ login listener.
 */
final class QqLoginCallback extends LoginAty.QqLoginBase {

    final LoginAty activity;

    QqLoginCallback(LoginAty activity) {
        // QqLoginBase is an inner class of LoginAty, so its constructor needs an enclosing
        // instance, which this qualified super call supplies.
        activity.super();
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(JSONObject values) {
        try {
            String token = values.getString("access_token");
            String expire = values.getString("expires_in");
            String openId = values.getString("openid");

            activity.qqTencent.setAccessToken(token, expire);
            activity.qqTencent.setOpenId(openId);

            activity.loginType = 2;
            activity.openId = openId;
            LoginAty.loginWithQq(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(UiError e) {
        super.onError(e);
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
