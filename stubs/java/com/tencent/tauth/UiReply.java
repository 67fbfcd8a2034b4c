/* Stand-in for the QQ connect SDK (com.tencent.tauth): delivers an answer to the app's listener. */
package com.tencent.tauth;

public final class UiReply implements Runnable {
    private final IUiListener listener;
    private final Object response;

    /** response: a JSONObject for onComplete, or a UiError for onError. */
    public UiReply(IUiListener listener, Object response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        if (response instanceof UiError) {
            listener.onError((UiError) response);
        } else {
            listener.onComplete(response);
        }
    }
}
