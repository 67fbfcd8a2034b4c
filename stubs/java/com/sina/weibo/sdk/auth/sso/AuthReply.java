/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.sso): delivers a sign-in to the app's listener. */
package com.sina.weibo.sdk.auth.sso;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

final class AuthReply implements Runnable {
    private final WeiboAuthListener listener;
    private final Bundle values;

    AuthReply(WeiboAuthListener listener, Bundle values) {
        this.listener = listener;
        this.values = values;
    }

    @Override
    public void run() {
        listener.onComplete(values);
    }
}
