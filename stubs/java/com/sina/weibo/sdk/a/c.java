/*
 * Stand-in for the Weibo SDK's users API (obfuscated name com.sina.weibo.sdk.a.c, kept as the app
 * calls it): a(uid, listener) shows a user; it knows the signed-in stand-in account only. No network.
 */
package com.sina.weibo.sdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    private static final String STANDIN_SCREEN_NAME = "Weibo Standin";

    private final Oauth2AccessToken token;

    public c(Context context, String appKey, Oauth2AccessToken token) {
        this.token = token;
    }

    public void a(long uid, RequestListener listener) {
        Object response;
        if (token == null || !token.isSessionValid()) {
            response = new WeiboException("invalid access token");
        } else if (!String.valueOf(uid).equals(token.getUid())) {
            response = new WeiboException("user does not exist: " + uid);
        } else {
            JSONObject user = new JSONObject();
            try {
                user.put("id", uid);
                user.put("idstr", String.valueOf(uid));
                user.put("screen_name", STANDIN_SCREEN_NAME);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            response = user.toString();
        }
        new Handler(Looper.getMainLooper()).post(new RequestReply(listener, response));
    }
}
