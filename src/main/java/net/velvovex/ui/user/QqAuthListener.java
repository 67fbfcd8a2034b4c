/*
 * Handles the QQ login result. It copies the access token, expiry and openid into the activity's
 * Tencent client, records loginType 2 with the openid, then starts loading the QQ user info.
 */
package net.velvovex.ui.user;

import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据获取的AccessToken获取登录腾讯的OpenId账号
 *
 */
final class QqAuthListener extends RegisterGuideAty.QqLoginListener {

    final RegisterGuideAty activity;

    QqAuthListener(RegisterGuideAty aty) {
        // QqLoginListener is an inner class of RegisterGuideAty, so its constructor needs an
        // enclosing instance, which the qualified aty.super() call supplies.
        aty.super();
        this.activity = aty;
    }


    @Override
    protected void onJsonComplete(JSONObject obj) {
        // If any of the three keys is missing, getString throws before anything is set, and the
        // user-info load is never started.
        try {
            String accessToken = obj.getString("access_token");
            String expires = obj.getString("expires_in");
            String openId = obj.getString("openid");
            this.activity.tencent.setAccessToken(accessToken, expires);
            this.activity.tencent.setOpenId(openId);
            activity.loginType = 2;
            activity.openId = openId;
            RegisterGuideAty.loadQqUserInfo(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError error) {
        super.onError(error);
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
