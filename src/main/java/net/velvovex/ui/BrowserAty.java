/*
 * Hosts an XWebView page configured entirely from Intent extras. onCreate reads title, url and
 * flags, then wires the action bar title, an optional share popup, an optional flow delegate and
 * an optional favourite button before loading the url. onSetup must run first because it creates
 * the widget and webView that the later steps use. loadCurrentUrl is the single load path, and
 * onNewIntent reuses it when a new url arrives. Pause, resume and destroy are forwarded to the web
 * view, and finish releases the share helper's bitmap.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.ShareInfo;
import net.velvovex.util.Logger;
import net.velvovex.web.BaseFavourite;
import net.velvovex.web.OnWebViewListener;
import net.velvovex.web.WebJsBridge;
import net.velvovex.web.XWebView;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.SharePopup;

/**
 * 
 * <p>
 * Title: BrowserAty.java
 * </p>
 * <p>
 * Description: 浏览器窗体，只有当定义了flow_btn为真时，才会将OnWebViewListener绑定
 * </p>
 */
public class BrowserAty extends BaseActivity {
	/** 标题 */
	private String title;
	/** 网页的URL */
	private String url;
	/** 是否支持分享操作 */
	private Boolean sharable;

	/** 浏览器组件 */
	XWebView webView = null;
	/** 当前加载的url */
	String currentUrl = "";

	/**
	 * Read from the back_with_web extra in onCreate; defaults to false when the extra is absent.
	 */
	boolean backWithWeb = false;

	private Intent intent;

	private ShareInfo shareInfo = null;

	/** 是否绑定OnWebViewListener */
	private boolean flowButton = false;

	OnWebViewListener webViewListener = null;

	/** 分享弹窗 */
	PopupWindow sharePopup;

	/** 页面的收藏 */
	BaseFavourite favourite = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_browser);
		intent = getIntent();
		// Must precede the title and flow_btn steps below, which dereference webView and widget
		// created here.
		onSetup();
		// 获取标题，url
		Object obj = intent.getStringExtra("title");
		// A missing title extra becomes an empty string, which then hands the title over to the
		// page's own title through the listener below.
		title = (obj == null ? "" : (obj instanceof String ? (String) obj : obj
				.toString()));
		obj = intent.getStringExtra("url");
		url = (obj == null ? "" : (obj instanceof String ? (String) obj : obj
				.toString()));
		// Removes every CRLF pair from the url, so a value split across lines loads as one
		// address; a lone \n or \r is kept.
		url = url.replace("\r\n", "");
		sharable = intent.getBooleanExtra("sharable", false);
		// 如果需要分享，则获取分享需要的数据。
		if (sharable) {
			// share_info is read only when sharable is true, so shareInfo stays null otherwise.
			shareInfo = (ShareInfo) intent
					.getParcelableExtra("share_info");
		}
		flowButton = intent.getBooleanExtra("flow_btn", false);
		backWithWeb = intent.getBooleanExtra("back_with_web", false); 

		// 设置标题等内容
		if (TextUtils.isEmpty(title)) {
			webView.setOnReceivedTitleListener(new BrowserTitleListener(this));
		} else {
			widget.setTitle(title);
		}
		if (flowButton) {
			// The delegate extra is used only if it implements OnWebViewListener, while the touch
			// listener below is installed whenever flow_btn is true, even without a delegate.
			Parcelable p = intent.getParcelableExtra("delegate");
			if (p != null && p instanceof OnWebViewListener) {
				webViewListener = (OnWebViewListener) p;
				ViewGroup flowLayout = (ViewGroup) this
						.findViewById(R.id.fl_article_layout);
				webViewListener.attach(this, flowLayout);
			}
			webView.setOnTouchScreenListener(new BrowserStateListener(this));
		}

		// 分享的问题
		if (sharable) {
			widget.setRightVisible(true);
			widget.setRightIcon(R.drawable.btn_browser_share_selector);
			widget.setRightClickListener(new BrowserMenuClickListener(this));
			// The popup is built once from the url known at creation; finish later recycles its
			// bitmap through shareHelper.
			shareHelper = new SharePopup(this, url, shareInfo);
			sharePopup = shareHelper.getPopupWindow();
		}

		// 收藏按钮
		favourite = (BaseFavourite) intent.getSerializableExtra("favourite");
		if (favourite != null && favourite.hasFavouriteBtn()) {
			ImageView favouriteView = (ImageView) findViewById(R.id.iv_favourite);
			favouriteView.setImageResource(favourite.isMyFavourite() ? R.drawable.favourite_active : R.drawable.favourite_text);
			favouriteView.setVisibility(View.VISIBLE);
			favouriteView.setOnClickListener(new BrowserFavouriteClickListener(this));
		}

		widget.setLeftClickListener(new BrowserBackClickListener(this));
		// Loading runs last so every listener set above is in place before the first page event.
		loadCurrentUrl();
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		// widget is null when the layout has no ll_actionbar_root view.
		widget = (findViewById(R.id.ll_actionbar_root) == null ? null
				: new ActionBarHelper(this));
		webView = (XWebView) findViewById(R.id.web_content);
		webView.setUseWideViewPort(true);

		webView.requestFocus();
	}

	/**
	 * 设置网页组件当前的动作
	 * 
	 * @param curAction
	 */
	public final void setWebAction(XWebView.WebViewAction curAction) {
		webView.setCurAction(curAction);
	}

	public final WebJsBridge getJsBridge() {
		return webView.getJsBridge();
	}

	/** 弹窗依附的页面布局 */
	public final View getContentLayout() {
		return findViewById(R.id.ll_article_root);
	}

	public final void setTitleText(String title) {
		widget.setTitle(title);
	}

	/** 网页返回上一页 */
	public final void goBack() {
		setWebAction(XWebView.WebViewAction.GO_BACK);
	}

	/**
	 * 设置网页组件当前显示的状态
	 */
	void setShowState(XWebView.CurrentShowState state) {
		if (webView instanceof XWebView) {
			webView.setCurShowView(state);
		}
	}

	/**
	 * 加载当前url的内容
	 */
	void loadCurrentUrl() {

		webView.setNeedRemoveJSInterface(false);
		// currentUrl is updated even when url is empty, in which case nothing loads and the show
		// state is left unchanged.
		currentUrl = url;
		if (!TextUtils.isEmpty(url)) {
			XWebView.CurrentShowState show_loading = XWebView.CurrentShowState.show_loading;
			// webView是否能显示网页内容
			if (webView instanceof XWebView) {
				// The loading state is shown before loadUrl, and focus is requested only when
				// loadUrl reports true.
				webView.setCurShowView(show_loading);
			}
			if (webView.loadUrl(url)) {
				webView.requestFocus();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// 获取url
		Object obj = intent.getStringExtra("url");
		// Only the url is refreshed from the new Intent; title, share, favourite and flow settings
		// keep their onCreate values, and the intent field still holds the one read in onCreate.
		url = (obj == null ? "" : (obj instanceof String ? (String) obj : obj
				.toString()));
		url = url.replace("\r\n", "");
		loadCurrentUrl();
		// Switches straight to show_webview after loadCurrentUrl, replacing the show_loading state
		// it just set.
		XWebView.CurrentShowState show_webview = XWebView.CurrentShowState.show_webview;

		// webView是否能显示网页内容
		if (webView instanceof XWebView) {
			webView.setCurShowView(show_webview);
		}
	}

	@Override
	protected void onDestroy() {
		// The web view is torn down before the superclass destroy runs.
		webView.onWebViewDestroy();
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private SharePopup shareHelper = null;

	@Override
	public void finish() {
		super.finish();
		Logger.log(pageName, "finish");
		if (shareHelper != null) {
			// shareHelper is only set when sharable was true, hence the null check.
			shareHelper.recycleBitmap();
		}
	}

}
