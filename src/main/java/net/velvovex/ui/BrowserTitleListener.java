/*
 * Copies each reported page title into the browser's title widget. A null or empty title is
 * ignored, so the previous title stays.
 */
package net.velvovex.ui;

import net.velvovex.web.XWebView;

final class BrowserTitleListener implements XWebView.OnReceivedTitleListener {
    final BrowserAty browserAty;

    BrowserTitleListener(BrowserAty aty) {
        browserAty = aty;
    }

    @Override
    public final void onReceivedTitle(String title) {
        boolean isEmpty = (title == null || title.length() == 0);
        if (!isEmpty) {
            browserAty.widget.setTitle(title);
        }
    }
}
