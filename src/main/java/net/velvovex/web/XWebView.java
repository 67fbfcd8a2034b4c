/*
 * A LinearLayout that inflates a WebView and a loading view, configures them, and owns the display
 * state that XWebViewClient, XWebChromeClient and WebHandlerCallback change through setCurShowView
 * and setCanLoadingShow. Page scripts reach the app in two ways: JsBridge posts Messages to a
 * WeakMessageHandler that JsMessageListener reads, and WebJsBridge dispatches calls to its
 * registered handlers. Both objects are attached only when loadUrl targets a site URL or a
 * javascript: URL, and are removed for other URLs. After onWebViewDestroy the inner WebView is
 * null, and the methods that check for this return early.
 */
package net.velvovex.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Field;

import net.velvovex.R;
import net.velvovex.config.ServerConfig;
import net.velvovex.util.Logger;
import net.velvovex.web.handler.BizHandler;
import net.velvovex.web.handler.NetworkHandler;
import net.velvovex.web.handler.ShareHandler;
import net.velvovex.web.handler.SystemHandler;
import net.velvovex.web.handler.UserHandler;

public class XWebView extends LinearLayout {
	final String TAG = this.getClass().getSimpleName();
	
    
    public enum CurrentShowState{
        show_webview,
         show_error,
         show_loading
    }
    
    /**
     * Starts as show_loading. The clients read this field directly, and only show_error makes them
     * skip the loading state.
     */
    CurrentShowState mCurrentShowState = CurrentShowState.show_loading;
    
    private JsBridge mWebInterface = null;
    private WebJsBridge mWebJsBridge = null;
    /**
     * True while both interfaces are attached; removeJavaScriptInterface sets it back to false.
     */
    private boolean isJsInterfaceSeted = false;
    /**
     * When false, removeJavaScriptInterface leaves both interfaces attached for non-site URLs.
     */
    private boolean isNeedRemoveJSInterface = true;
    
    
    private WebView mWebView = null;
    private Handler mJSHandler;
    private View mLoadingView = null;
    
    OnTouchScreenListener onTouchScreenListener;
    /**
     * Runs WebHandlerCallback on the Looper of the thread that creates this view.
     */
    private Handler handler = new Handler(new WebHandlerCallback(this));

    
    public interface OnReceivedTitleListener {
        public void onReceivedTitle(String title);
    }
    
    public interface OnTouchScreenListener{
        public void onTouchDown();
        public void onTouchUp();
    }
    
    OnReceivedTitleListener receivedTitleListener = null;
    private Context mContext = null;
    private String mCurrentUrl = null;
    /**
     * Controls whether the loading view shows in show_loading. XWebViewClient sets it true when a
     * page starts and false when the page finishes.
     */
    private boolean isCanLoadingShow = true;;

    public XWebView(Context context) {
        super(context);
        mContext = context;
        initUI(mContext);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI(mContext);
    }

    public void setEntry(int entry) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Both clients keep a reference to this view and call back into its package-private fields
        // and methods.
        mWebView.setWebViewClient(new XWebViewClient(this));
        mWebView.setWebChromeClient(new XWebChromeClient(this));
        String userAgent = mWebView.getSettings().getUserAgentString();
            // Every request then carries the prefix ahead of the default agent string, as in
            // "VelvoVex.Mozilla/5.0 …".
            userAgent = "VelvoVex." + userAgent;
        mWebView.getSettings().setUserAgentString(userAgent);

        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images stay blocked while a page loads so that text and layout render first;
        // XWebViewClient unblocks them in onPageFinished.
        settings.setBlockNetworkImage(true);
        settings.setAppCacheEnabled(true);
        
        
        // From API 11 the on-screen zoom buttons can be hidden through settings; older releases
        // need the reflection in setZoomControlGone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }
        else{
            setZoomControlGone(mWebView);
        }
        
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        
        mWebView.setOnTouchListener(new TouchListener(this));
        
        mWebView.setOnLongClickListener(new WebViewLongClickListener(this));
       
        mWebView.setHorizontalScrollBarEnabled(false);
        
        String deviceName = Build.DEVICE;
    }
    
    private void initUI(Context context) {
        isNeedRemoveJSInterface = true;
        // The listener and the WeakMessageHandler must exist before JsBridge is built with that
        // handler. mJSListener is kept in a field because the handler refers to it only weakly;
        // without this strong reference the listener could be collected and script messages
        // dropped.
        mJSListener = new JsMessageListener(this);
        mJSHandler = new WebMessages.WeakMessageHandler(mJSListener);
        mWebInterface = new JsBridge(mJSHandler);
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mContentView = inflater.inflate(R.layout.aty_browser_webview, this);
        mWebView = (WebView) mContentView.findViewById(R.id.widget_browser_webview);
        
        mWebView.setFocusableInTouchMode(true);
        mLoadingView = mContentView.findViewById(R.id.webview_loading_view);
        initWebView();
        // WebJsBridge needs the WebView found above and receives its five handlers here. It
        // becomes visible to pages only when checkJSUrl attaches it.
        mWebJsBridge = new WebJsBridge(mWebView);
        mWebJsBridge.registerHandler(new UserHandler(context));
        mWebJsBridge.registerHandler(new ShareHandler(context));
        mWebJsBridge.registerHandler(new SystemHandler(context));
        mWebJsBridge.registerHandler(new NetworkHandler());
        mWebJsBridge.registerHandler(new BizHandler(context));
    }
    
    
    private void setZoomControlGone(View mWebView2) {

        Field mZoomButtonsControllerField;
        try {
            // Replaces the WebView's private zoom controller with one whose controls are GONE. If
            // the field does not exist on this release, the exceptions are logged and nothing
            // changes.
            mZoomButtonsControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsControllerField.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView2);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                 mZoomButtonsControllerField.set(mWebView2,mZoomButtonsController);
               } catch (IllegalArgumentException e) {
                   e.printStackTrace();
               } catch (IllegalAccessException e) {
                   e.printStackTrace();
               }
            } catch (SecurityException e) {
                    e.printStackTrace();
            } catch (NoSuchFieldException e) {
                    e.printStackTrace();
            }
    }

    private JsMessageListener mJSListener;
    
    public void setOnReceivedTitleListener(OnReceivedTitleListener receivedTitleListener) {
        this.receivedTitleListener = receivedTitleListener;
    }
    
    public void refresh(){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // With no active or available network, the error page is shown instead of reloading.
        if(info != null ? info.isAvailable() : false){
            setCurShowView(CurrentShowState.show_loading);
            mWebView.clearView();
            if(mWebView.getUrl() != null && !mWebView.getUrl().startsWith("file:///android_asset/web/page_not_found.html")){
                mWebView.reload();
            }else
                loadUrl(mCurrentUrl);
        }else{
            setCurShowView(CurrentShowState.show_error);
        }
    }
    
    public void onWebViewDestroy(){
        // Receivers are unregistered first. The clients are then detached so that no callbacks
        // reach this view while the WebView is destroyed.
        mWebJsBridge.unregisterReceivers(mContext);
        if (mWebView instanceof WebView) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.clearView();
            mWebView.clearHistory();
            mWebView.clearCache(false);
            mWebView.destroy();
            // With the field nulled, loadUrl returns false and the methods that check mWebView
            // return early.
            mWebView = null;
        }
    }
    
    public boolean loadUrl(String url) {
    	Logger.log(TAG, "loadUrl:" + url);
    	// An empty URL or a destroyed WebView returns false without loading anything.
    	if(!TextUtils.isEmpty(url) && mWebView != null){
    		if (url.contains("about:blank")) {
    			// A blank page is not reloaded when it is already current, so a second
    			// loadUrl("about:blank") returns false. This branch also skips checkJSUrl, so the
    			// interfaces and zoom stay as they were.
    			if (mCurrentUrl == null || !mCurrentUrl.equals(url)) {
    				mWebView.loadUrl(url);
    				mCurrentUrl = url;
    				return true;
    			}
    		} else {
    			// checkJSUrl runs before loading because interfaces added to a WebView become
    			// visible to scripts only from the next page load.
    			checkJSUrl(url);
    			mWebView.loadUrl(url);
    			mCurrentUrl = url;
    			return true;
    		}
    	}
        return false;
    }
    
    
    public void loadLocalUrl(String url){
        if (mWebView instanceof WebView) {
            Logger.log(TAG, "loadLocalUrl: " + url);
            // Loads without checkJSUrl and without updating mCurrentUrl; setCurShowView uses this
            // for the error page.
            mWebView.loadUrl(url);
        }
    }
    
    @Override
    public void setBackgroundColor(int color) {
        if (mWebView instanceof WebView) {
            // Applies the color to the inner WebView, not to this layout.
            mWebView.setBackgroundColor(color);
        }
    }

    public boolean canGoBack() {
        if (mWebView instanceof WebView) {
            return mWebView.canGoBack();
        }
        return false;
    }

    public boolean canGoForward() {
        if (mWebView instanceof WebView) {
            return mWebView.canGoForward();
        }
        return false;
    }

    public void goBack() {
        if (mWebView instanceof WebView) {
            mWebView.goBack();
        }
    }

    public void goForward() {
        if (mWebView instanceof WebView) {
            mWebView.goForward();
        }
    }
    
    public void setCurShowView(CurrentShowState state) {
        if (state == null || mWebView == null) {
            return;
        }
        switch (state) {
        case show_webview: {
            // Hides the loading view and gives the page focus when the WebView accepts focus.
            mCurrentShowState = CurrentShowState.show_webview;
            mLoadingView.setVisibility(View.GONE);
            if (mWebView instanceof WebView) {
                if (mWebView.isFocusable()) {
                    try {
                        mWebView.requestFocus();
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                    
                }
            }
            break;
        }
        case show_error:
            Logger.log(TAG, "show_error");
            mCurrentShowState = CurrentShowState.show_error;
            // The error page load reaches onPageStarted while the state is already show_error. The
            // client therefore clears the view instead of showing loading, and progress callbacks
            // keep the error state.
            loadLocalUrl("file:///android_asset/web/page_not_found.html");

            mLoadingView.setVisibility(View.GONE);
            break;
        case show_loading:
            mCurrentShowState = CurrentShowState.show_loading;
            // When isCanLoadingShow is false, the state still becomes show_loading but the spinner
            // stays hidden.
            if (isCanLoadingShow) {
              mLoadingView.setVisibility(View.VISIBLE);
            }
            else{
                mLoadingView.setVisibility(View.GONE);
            }
            break;
        default:
            break;
        }
    }
    /**
     * 前行后退刷新向前向后刷新 
     */
    public enum WebViewAction{
        GO_BACK,
        RELOAD,
        GO_FORWARD
    }
    
    private WebViewAction mWebViewAction = null;

    public void setCurAction(WebViewAction action) {
        if (action == null || mWebView == null) {
            return;
        }
        switch (action) {
            case GO_BACK:
                // The chosen action is recorded before the move. Back and forward happen only when
                // history allows them, and RELOAD goes through refresh, which checks the network
                // first.
                mWebViewAction = WebViewAction.GO_BACK;
                if (canGoBack()) {
                    goBack();
                }
                break;
            case RELOAD:
                mWebViewAction = WebViewAction.RELOAD;
                refresh();
                break;
            case GO_FORWARD:
                mWebViewAction = WebViewAction.GO_FORWARD;
                if (canGoForward()) {
                    goForward();
                }
                
                break;
            default:
                break;
        }
    }

    public WebJsBridge getJsBridge(){
        return mWebJsBridge;
    }

    public String getCurrentUrl(){
        return mCurrentUrl;
    }
    
    public void setCurrentUrl(String url){
        // The local error page is not kept, so refresh loads the page that failed.
        if (url != null && url.startsWith("file:///android_asset/web/page_not_found.html")) {
            return;
        }
        mCurrentUrl = url;
    }

    public String getTitle() {
        if (mWebView instanceof WebView) {
            return mWebView.getTitle();
        }
        return null;
    }

    public void setLayerState(boolean layerState) {
        mLayerState = layerState;
    }

    private boolean mLayerState;

    public void setOnTouchScreenListener(OnTouchScreenListener onTouchScreenListener) {
        this.onTouchScreenListener = onTouchScreenListener;
    }

    /**
     * 宿主网页或JS脚本时注入JS接口并关闭缩放，否则移除接口并开启缩放
     * @param url
     */
    private void checkJSUrl(String url) {
        Logger.log(TAG, "checkHost url:" + url);
        if (isPrivateUrl(url) || isJSUrl(url)) {
            Logger.log(TAG, "isPrivateUrlOrJSUrl:true");
            // Both interfaces are added together and the flag is set, so later site URLs skip
            // adding them again until removeJavaScriptInterface clears it.
            if (!isJsInterfaceSeted) {
    
                if (mWebInterface != null) {
                    isJsInterfaceSeted = true;
                    Logger.log(TAG, "addJavascriptInterface");
                    mWebView.addJavascriptInterface(mWebInterface, JsBridge.NameSpace);
                    mWebView.addJavascriptInterface(mWebJsBridge, WebJsBridge.NameSpace);
                }
            }
            setSupportZoom(false);
        } else {
            setSupportZoom(true);
            removeJavaScriptInterface();
        }
    }
    
    /**
     * 是不是JS脚本
     * @param url
     * @return
     */
    private boolean isJSUrl(String url) {
        // Matches by prefix only, as in "javascript:init()".
        return !TextUtils.isEmpty(url) && url.startsWith("javascript");
    }
    
    /**
     * 是否宿主网页
     * 
     * @param url
     * @return
     */
    private boolean isPrivateUrl(String url) {
        // An "https" URL also passes the "http" test. The host check is case-insensitive through
        // isBrandHost, while the prefix test compares against ServerConfig.siteBaseUrl exactly as
        // it is given.
        return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https")) &&
                (isBrandHost(Uri.parse(url).getHost()) || url.startsWith(ServerConfig.siteBaseUrl));
    }

    private boolean isBrandHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The second-to-last label must be "velvovex". "m.velvovex.com" splits into [m, velvovex,
        // com] and passes, "velvovex.example.org" fails, and a bare "velvovex" has only one label
        // and fails.
        String[] labels = host.toLowerCase().split("\\.");
        return labels.length >= 2 && labels[labels.length - 2].equals("velvovex");
    }

    private void setSupportZoom(boolean flag) {
        if(!(mWebView instanceof WebView))
            return;
        // 如果要支持scale操作
        // 一定要设置下面2个属性
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(flag);
        settings.setBuiltInZoomControls(flag);
    }

    public void setUseWideViewPort(boolean flag){
        if(!(mWebView instanceof WebView))
            return;
        WebSettings settings =  mWebView.getSettings();
        settings.setUseWideViewPort(flag);
    }

    /**
     * 删除JavaScript的接口
     */
    public void removeJavaScriptInterface() {
        if(isNeedRemoveJSInterface){
        	// Clearing the flag lets checkJSUrl add both interfaces again on the next site URL.
        	mWebView.removeJavascriptInterface(JsBridge.NameSpace);
        	mWebView.removeJavascriptInterface(WebJsBridge.NameSpace);
        	isJsInterfaceSeted = false;
        }
    }

    /**
     * @param isNeedRemoveJSInterface the isNeedRemoveJSInterface to set
     */
    public void setNeedRemoveJSInterface(boolean isNeedRemoveJSInterface) {
        this.isNeedRemoveJSInterface = isNeedRemoveJSInterface;
    }
    
    public void setCanLoadingShow(boolean isCanShow){
        isCanLoadingShow = isCanShow;
        // Turning the spinner off also ends a loading state at once, unless the error page is
        // showing; XWebViewClient does this when a page finishes.
        if(!isCanLoadingShow && mCurrentShowState != CurrentShowState.show_error)
            setCurShowView(CurrentShowState.show_webview);
    }


    final void setBlockNetworkImage(boolean isBlockNetworkImage) {
        if (mWebView != null && mWebView instanceof WebView) {
            WebSettings settings = mWebView.getSettings();
            if (settings != null && settings instanceof WebSettings) {
                settings.setBlockNetworkImage(isBlockNetworkImage);
            }
        }
    }
    
    
    /**
     * Forwards lifecycle pauses to the WebView; after onWebViewDestroy, both this method and
     * onResume do nothing.
     */
    public void onPause(){
		if (mWebView != null) {
			mWebView.onPause();
		}
	}
    
    public void onResume(){
		if (mWebView != null) {
			mWebView.onResume();
		}
	}
    
}
