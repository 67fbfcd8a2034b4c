/*
 * Reports finger-down and finger-up on the inner WebView to XWebView's optional
 * OnTouchScreenListener; other actions, such as move or cancel, are not reported.
 */
package net.velvovex.web;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
    final XWebView webView;

    TouchListener(XWebView webview) {
        this.webView = webview;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (webView.onTouchScreenListener != null)
                webView.onTouchScreenListener.onTouchDown();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (webView.onTouchScreenListener != null)
                webView.onTouchScreenListener.onTouchUp();
        }
        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // taps.
        return false;
    }
}
