/*
 * Relays XWebView touch-down and touch-up callbacks to whatever webViewListener BrowserAty holds
 * at that moment. While that field is null, the event is dropped.
 */
package net.velvovex.ui;

import net.velvovex.web.XWebView;

final class BrowserStateListener implements XWebView.OnTouchScreenListener {
    final BrowserAty browserAty;

    BrowserStateListener(BrowserAty aty) {
        browserAty = aty;
    }

    @Override
    public final void onTouchDown() {
        if (browserAty.webViewListener != null) {
            browserAty.webViewListener.onTouchDown();
        }
    }

    @Override
    public final void onTouchUp() {
        if (browserAty.webViewListener != null) {
            browserAty.webViewListener.onTouchUp();
        }
    }
}
