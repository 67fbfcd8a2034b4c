package net.velvovex.web;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * 浏览器页面上的浮动按钮(作为Parcelable随Intent的"delegate"传给BrowserAty)：
 * attach 时加到页面上，手指按下网页时隐藏，抬起时显示
 */
public abstract class OnWebViewListener implements Parcelable {

	public OnWebViewListener() {
	}

	public abstract void attach(Context context, ViewGroup root);

	public abstract void show();

	public abstract void hide();

	public void onTouchDown() {
		hide();
	}

	public void onTouchUp() {
		show();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
