/*
 * Exposes methods that page JavaScript calls through the "Velvovex" interface name and turns each
 * call into a Message on the Handler passed in. The work then runs on that Handler's Looper thread
 * rather than on the thread WebView uses for JavaScript calls. Methods without an argument send
 * only a what code, and methods with a string put it in Message.obj unchanged for the receiver to
 * parse.
 */
package net.velvovex.web;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

/**
 * JS与Android的交互
 */
public final class JsBridge {
	/**
	 * Name under which XWebView attaches this object with addJavascriptInterface, so page scripts
	 * reach it as window.Velvovex.
	 */
	public static final String NameSpace = "Velvovex";
	
	/**
	 * These what codes are shared with JsMessageListener and WebHandlerCallback, which switch on
	 * them. Each value must stay distinct because one Handler receives all of them.
	 */
	public static final int MSG_WHAT_DETAULT = 1000;
	public final static int MSG_WHAT_HIDE_LOADING_VIEW = 1001;
	public final static int MSG_WHAT_SHOW_LOADING_VIEW = 1002;
	public final static int MSG_WHAT_TOAST_MESSAGE = 1003;
	public final static int MSG_WHAT_HTTP_GET = 1004;
	public final static int MSG_WHAT_HTTP_POST = 1005;
	public final static int MSG_WHAT_EXECUTE = 1006;
	public final static int MSG_GO_TO_CONSULT = 1007;
    public final static int MSG_WHAT_GO_TO_COMPARE = 1008;
    public final static int MSG_WHAT_COPY = 1009;
    public final static int MSG_WHAT_LOG = 1010;
    public static final int MSG_WHAT_IMG_PREVIEW = 1011;
	
	/**
	 * May be null; every method then drops the call without sending anything.
	 */
	private Handler handler;

	public JsBridge(Handler handler) {
		this.handler = handler;
	}
	
	@JavascriptInterface
	public final void hideLoadingView() {
	    if(handler != null){
	        handler.obtainMessage(JsBridge.MSG_WHAT_HIDE_LOADING_VIEW).sendToTarget();
	    }
		
	}
	
	@JavascriptInterface
	public final void showLoadingView() {
        if(handler != null){
            handler.obtainMessage(JsBridge.MSG_WHAT_SHOW_LOADING_VIEW).sendToTarget();
        }
    }
	

	/**
	 * obtainMessage takes a pooled Message bound to this handler and sendToTarget queues it; the
	 * string, null included, is passed as is.
	 */
	@JavascriptInterface
	public final void toastMsg(String message) {
        if (handler != null) {
            Message m = handler.obtainMessage();
            m.what = JsBridge.MSG_WHAT_TOAST_MESSAGE;
            m.obj = message;
            m.sendToTarget();
        }
	}
	
	
	@JavascriptInterface
    public final void copy(String message) {
        if (handler != null) {
            Message m = handler.obtainMessage();
            m.what = JsBridge.MSG_WHAT_COPY;
            m.obj = message;
            m.sendToTarget();
        }
    }
	
	
	 @JavascriptInterface
	    public final void log(String message) {
	        if (handler != null) {
	            Message m = handler.obtainMessage();
	            m.what = JsBridge.MSG_WHAT_LOG;
	            m.obj = message;
	            m.sendToTarget();
	        }
	    }
	 
	 @JavascriptInterface
	 public final void goToConsult(String message){
	     if(handler != null){
	         Message m = handler.obtainMessage();
	         m.what = JsBridge.MSG_GO_TO_CONSULT;
	         m.obj = message;
	         m.sendToTarget();
	     }
	 }
	 
	 @JavascriptInterface
	 public final void goToCompare(String message) {
	     if(handler != null){
             Message m = handler.obtainMessage();
             m.what = JsBridge.MSG_WHAT_GO_TO_COMPARE;
             m.obj = message;
             m.sendToTarget();
         }
	 }
	 
	 @JavascriptInterface
	 public final void showImage(String message){
	     if(handler != null){
	         Message m = handler.obtainMessage();
	         m.what = JsBridge.MSG_WHAT_IMG_PREVIEW;
	         m.obj = message;
	         m.sendToTarget();
	     }
	 }
}
