package net.velvovex.web;

import android.view.View;

/**
 * 屏蔽网页的长按(文字选择和系统菜单)
 */
final class WebViewLongClickListener implements View.OnLongClickListener {
    final XWebView webView;

    WebViewLongClickListener(XWebView webview) {
        this.webView = webview;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
