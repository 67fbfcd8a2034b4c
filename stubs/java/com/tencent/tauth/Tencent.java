/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth): login completes for one fixed stand-in QQ
 * account (openid STANDIN_OPENID) with a fresh token; shares succeed. No network.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final String STANDIN_OPENID = "0000000000000000000000000000QQ01";
    private static final long EXPIRES_IN = 7776000L;

    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Opens no QQ app and uses no network: it always completes with the fixed openid and a fresh
     * token and returns 0, so the user can never cancel or fail.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", STANDIN_OPENID);
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", String.valueOf(EXPIRES_IN));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(new UiReply(listener, response));
        return 0;
    }

    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public QQToken getQQToken() {
        return new QQToken(isSessionValid() ? accessToken : null, openId);
    }

    /**
     * Always reports success without opening QQ or reading params, unlike the real SDK.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(new UiReply(listener, response));
    }

    static void post(Runnable reply) {
        new Handler(Looper.getMainLooper()).post(reply);
    }
}
