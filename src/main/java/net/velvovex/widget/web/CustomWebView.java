/*
 * WebView that passes each scroll change, as a vertical delta, to one optional callback after the
 * base class has handled the scroll.
 */
package net.velvovex.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Hook滚动事件
 */
public class CustomWebView extends WebView {

    private ScrollChangedCallback mOnScrollChangedCallback;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The delta is the new top minus the old top, so a move from t=250 to t=300 reports 50.
        // With no callback set, the scroll is only handled by the base class.
        if (mOnScrollChangedCallback != null) mOnScrollChangedCallback.onScrolled(t - oldt);
    }

    public void setOnScrollChangedCallback(
            final ScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public static interface ScrollChangedCallback {
        public void onScrolled(int dy);
    }
}
