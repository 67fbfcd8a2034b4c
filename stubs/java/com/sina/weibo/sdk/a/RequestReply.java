/* Stand-in for the Weibo SDK (com.sina.weibo.sdk.a): delivers an open API answer to the app's listener. */
package com.sina.weibo.sdk.a;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class RequestReply implements Runnable {
    private final RequestListener listener;
    private final Object response;

    /** response: the JSON text, or a WeiboException. */
    RequestReply(RequestListener listener, Object response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        if (response instanceof WeiboException) {
            listener.onWeiboException((WeiboException) response);
        } else {
            listener.onComplete((String) response);
        }
    }
}
