/* Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview): one menu button. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

/**
 * The argument-less setters c(), d() and h() are style presets; which style each stood for is
 * not known, so here c() makes the title white, d() makes it 18sp and h() makes the button red.
 */
public class SwipeMenuItem {
	final Context context;
	int width;
	String title = "";
	int titleColor = Color.BLACK;
	int titleSizeSp = 14;
	int background = Color.LTGRAY;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	/** 宽度（像素） */
	public void a(int width) {
		this.width = width;
	}

	/** 标题 */
	public void a(String title) {
		this.title = title;
	}

	public void c() {
		titleColor = Color.WHITE;
	}

	public void d() {
		titleSizeSp = 18;
	}

	public void h() {
		background = Color.rgb(0xF9, 0x3F, 0x25);
	}
}
