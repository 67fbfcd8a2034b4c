/*
 * Switches the XWebView to its page state when the hide-loading message arrives; the show-loading
 * message and any other code change nothing.
 */
package net.velvovex.web;

import android.os.Handler;
import android.os.Message;

final class WebHandlerCallback implements Handler.Callback {
    final XWebView webView;
    WebHandlerCallback(XWebView webview) {
        webView = webview;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case JsBridge.MSG_WHAT_HIDE_LOADING_VIEW: {
                webView.setCurShowView(XWebView.CurrentShowState.show_webview);
                break;
            }
            case JsBridge.MSG_WHAT_SHOW_LOADING_VIEW:
                break;
            
            default:
                break;
        }
        // Returning true marks every message as handled, so Handler.handleMessage is not called
        // afterwards.
        return true;
    }
}
