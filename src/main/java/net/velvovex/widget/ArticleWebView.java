/*
 * WebView subclass that overrides onTouchEvent but passes every touch event on to WebView's own
 * handling, so touches behave as in a plain WebView. It also stores an OnTouchScreenListener that
 * callers can set.
 */
package net.velvovex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ArticleWebView extends WebView {
	private OnTouchScreenListener onTouchScreenListener;

	public ArticleWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ArticleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArticleWebView(Context context) {
		super(context);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The down and up cases take no action; the return value is always the WebView result.
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
			break;
			case MotionEvent.ACTION_UP:
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setOnTouchScreenListener(OnTouchScreenListener onTouchScreenListener) {
		this.onTouchScreenListener = onTouchScreenListener;
	}

	public static interface OnTouchScreenListener{
	}

	
}
