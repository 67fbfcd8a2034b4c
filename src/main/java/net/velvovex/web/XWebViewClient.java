/*
 * Maps page load events onto XWebView's display state. A page start shows loading and blocks
 * images, and a page finish unblocks images, reports the title and hides loading. A load error
 * switches to the error page, and an SSL error cancels the load.
 */
package net.velvovex.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.velvovex.util.Logger;

final class XWebViewClient extends WebViewClient{
	final XWebView webView; 
	XWebViewClient(XWebView xWebView) {
		this.webView = xWebView;
	}
	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.log(webView.TAG, "shouldOverrideUrlLoading");
		// Turns the spinner back on for navigation started inside the page; returning the default
		// lets the WebView load the URL itself.
		webView.setCanLoadingShow(true);
		return super.shouldOverrideUrlLoading(view, url);
	}
	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onLoadResource(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public void onLoadResource(WebView view, String url) {
		Logger.log(webView.TAG, "onLoadResource,Url:"+url);
		super.onLoadResource(view, url);
	}
	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.log(webView.TAG, "onPageStarted");
		// When the error page itself starts loading, the state is already show_error, so the view
		// is cleared instead of showing the spinner.
		if(webView.mCurrentShowState != XWebView.CurrentShowState.show_error){
            webView.setCanLoadingShow(true);
            webView.setCurShowView(XWebView.CurrentShowState.show_loading);
		}else {
		    view.clearView();
        }
		
		webView.setBlockNetworkImage(true);
		// In-page navigations update mCurrentUrl here because they do not pass through loadUrl;
		// setCurrentUrl filters out the error page.
		webView.setCurrentUrl(url);
	}
	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.log(webView.TAG, "onPageFinished:"+url);
		
		webView.setBlockNetworkImage(false);
		
		if(webView.receivedTitleListener != null){
			// The title is read from the WebView once loading ends, in addition to the chrome
			// client's onReceivedTitle, so the listener may receive the same title twice.
			webView.receivedTitleListener.onReceivedTitle(webView.getTitle());
		}
		webView.setCanLoadingShow(false);
	}
	@Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Logger.log(webView.TAG, "Error Code:"+errorCode+description+failingUrl);
        // Loading is stopped and the view cleared before the error state loads the local error
        // page.
        view.stopLoading();
        view.clearView();
        webView.setCurShowView(XWebView.CurrentShowState.show_error);
    }
    /**
     * （非 Javadoc）
     *@param view
     *@param handler
     *@param error
     * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView, android.webkit.SslErrorHandler, android.net.http.SslError)
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }
}
