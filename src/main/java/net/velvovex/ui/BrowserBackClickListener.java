package net.velvovex.ui;

import android.view.View;

import net.velvovex.web.XWebView;

final class BrowserBackClickListener implements View.OnClickListener {
    final BrowserAty browserAty;

    BrowserBackClickListener(BrowserAty aty) {
        browserAty = aty;
    }

    @Override
    public final void onClick(View view) {
        boolean isUrlEmpty = true;
        // Without backWithWeb or a non-empty currentUrl, back simply finishes the browser.
        if (browserAty.backWithWeb) {
            isUrlEmpty = browserAty.currentUrl == null || browserAty.currentUrl.length() == 0;
            if (!isUrlEmpty) {
                // 返回网页上级标签
                if (browserAty.webView.canGoBack()) {
                    // If the page shown is currentUrl itself, the browser is closed instead of
                    // navigating back.
                    if (browserAty.webView.getCurrentUrl().equals(browserAty.currentUrl)) {
                        browserAty.finish();
                    } else {
                        browserAty.webView.goBack();
                        browserAty.setShowState(XWebView.CurrentShowState.show_webview);
                    }
                } else {
                    // With no web history left, the browser is closed.
                    browserAty.finish();
                }
                return;
            }
        }
        browserAty.finish();
    }
}
