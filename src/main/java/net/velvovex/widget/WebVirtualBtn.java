/*
 * Adds a full-width bar of back, reload and forward buttons to the bottom of a web page container.
 * Each tap becomes a web action on the hosting BrowserAty. attach keeps the context only when it
 * is a BrowserAty, so in any other context taps do nothing. show and hide leave the bar as it is.
 */
package net.velvovex.widget;

import android.content.Context;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import net.velvovex.R;
import net.velvovex.ui.BrowserAty;
import net.velvovex.web.OnWebViewListener;
import net.velvovex.web.XWebView;

public class WebVirtualBtn extends OnWebViewListener implements View.OnClickListener {
	private BrowserAty browser = null;

	public WebVirtualBtn() {
	}

	public WebVirtualBtn(byte ignored) {
	}

	@Override
	public final void attach(Context context, ViewGroup root) {
		if (context instanceof BrowserAty)
			browser = (BrowserAty) context;

		View vbtns = LayoutInflater.from(context).inflate(
				R.layout.web_virtual_btn_layout, null);

		Button btnBack = (Button) vbtns.findViewById(R.id.btn_web_back);
		Button btnReload = (Button) vbtns.findViewById(R.id.btn_web_reload);
		Button btnForward = (Button) vbtns.findViewById(R.id.btn_web_forward);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		params.gravity = Gravity.BOTTOM;

		vbtns.setLayoutParams(params);
		// addView without params uses the layout params already set on vbtns, so the bar keeps its
		// full width and bottom gravity.
		root.addView(vbtns);

		btnBack.setOnClickListener(this);
		btnReload.setOnClickListener(this);
		btnForward.setOnClickListener(this);
	}

	@Override
	public final void show() {
	}

	@Override
	public final void hide() {
	}

	@Override
	public void onClick(View v) {
		// Each button id maps to one XWebView.WebViewAction, which is handed to the browser
		// activity.
		if (browser != null) {
			switch (v.getId()) {
			case R.id.btn_web_back:
				browser.setWebAction(XWebView.WebViewAction.GO_BACK);
				break;
			case R.id.btn_web_reload:
				browser.setWebAction(XWebView.WebViewAction.RELOAD);
				break;
			case R.id.btn_web_forward:
				browser.setWebAction(XWebView.WebViewAction.GO_FORWARD);
				break;
			}
		}
	}

	public static final Parcelable.Creator<WebVirtualBtn> CREATOR = new WebVirtualBtnCreator();
}
