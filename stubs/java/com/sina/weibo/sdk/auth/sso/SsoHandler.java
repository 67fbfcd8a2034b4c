/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.sso): plays the installed Weibo client.
 * Sign-in completes for one fixed stand-in Weibo account (uid STANDIN_UID) with a fresh token,
 * answered straight to the listener, so no activity result comes back to authorizeCallBack.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
    private static final String STANDIN_UID = "5000000001";
    private static final String EXPIRES_IN = "2592000";

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public boolean isWeiboAppInstalled() {
        return true;
    }

    public void authorizeClientSso(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("uid", STANDIN_UID);
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", EXPIRES_IN);
        new Handler(Looper.getMainLooper()).post(new AuthReply(listener, values));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
