/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth): the app's key, redirect url and scope (the stand-in needs none). */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
