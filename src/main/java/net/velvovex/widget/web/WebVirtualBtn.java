/*
 * Bottom bar over a browser page with back, reload and forward buttons that pass the matching web
 * action to the hosting BrowserAty. attach inflates and adds the bar, and show and hide leave it
 * in place.
 */
package net.velvovex.widget.web;

import android.content.Context;
import android.os.Parcel;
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

/**
 * 详细页底部悬浮按钮，前进、后退、刷新
 */
public class WebVirtualBtn extends OnWebViewListener implements View.OnClickListener {
	
	// Browser
	private BrowserAty browser = null;
	
	public WebVirtualBtn() {
	}
	
	public WebVirtualBtn(byte ignored) {
	}
	
	@Override
	public final void attach(Context context, ViewGroup dialog) {
		// Any other context leaves browser null, and onClick then ignores every press.
		if (context instanceof BrowserAty) {
			browser = (BrowserAty) context;
		}
		View v = LayoutInflater.from(context).inflate(R.layout.web_virtual_btn_layout, null);
		Button prev = (Button) v.findViewById(R.id.btn_web_back);
		Button refresh = (Button) v.findViewById(R.id.btn_web_reload);
		Button next = (Button) v.findViewById(R.id.btn_web_forward);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		v.setLayoutParams(params);
		
		// No params argument is passed here, so the container uses the full-width bottom params
		// set on the view just above.
		dialog.addView(v);
		
		prev.setOnClickListener(this);
		refresh.setOnClickListener(this);
		next.setOnClickListener(this);
	}
	
	@Override
	public final void show() {
	
	}
	
	@Override
	public final void hide() {
	
	}
	
	@Override
	public void onClick(View v) {
		// Each of the three ids maps to one web action; a press on any other view does nothing.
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
	
	/****************************/
	/** Parcelable */
	public static final Parcelable.Creator<WebVirtualBtn> CREATOR = new Parcelable.Creator<WebVirtualBtn>() {
		public WebVirtualBtn createFromParcel(Parcel in) {
			// Nothing is read from the parcel; a restored bar gets its browser and views only when
			// attach runs on it.
			return new WebVirtualBtn((byte) 0);
		}
		
		@Override
		public WebVirtualBtn[] newArray(int size) {
			return new WebVirtualBtn[size];
		}
	};
}
