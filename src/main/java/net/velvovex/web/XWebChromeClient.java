/*
 * Relays WebView page events back to the owning XWebView: console output is logged, load progress
 * moves the view between the loading and page states, titles go to its title listener, and
 * leave-page prompts are accepted.
 */
package net.velvovex.web;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.velvovex.util.Logger;

final class XWebChromeClient extends WebChromeClient{
	final XWebView webView;
	

	XWebChromeClient(XWebView webView) {
		this.webView = webView;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onConsoleMessage(android.webkit.ConsoleMessage)
	 */
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Logger.log("JS_LOG", consoleMessage.message());
		return super.onConsoleMessage(consoleMessage);
	}
	
	@Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }
	
	@Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

	

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		String currentUrl = view.getUrl();
		
		super.onProgressChanged(view, newProgress);
		// The error state is kept while progress arrives, so loading the error page does not bring
		// the spinner back. Otherwise a value below 100, such as 40, shows loading and exactly 100
		// shows the page.
		if(webView.mCurrentShowState != XWebView.CurrentShowState.show_error){
		    if(newProgress < 100){
				webView.setCurShowView(XWebView.CurrentShowState.show_loading);
			}else if(newProgress == 100){
				webView.setCurShowView(XWebView.CurrentShowState.show_webview);
			}
		}
		
	}
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (webView.receivedTitleListener != null) {
			webView.receivedTitleListener.onReceivedTitle(title);
		}
	}
	/**
	 * 点击跳转的时候，当前页面提示
	 */
	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		// Confirming and returning true answers the beforeunload prompt without showing a dialog,
		// so navigation goes ahead.
		result.confirm();
		return true;
	}
}
