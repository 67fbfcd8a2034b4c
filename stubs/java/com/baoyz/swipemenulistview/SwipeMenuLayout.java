/* Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview): a row with its menu behind it. */
package com.baoyz.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's row view on top of a right-aligned row of menu buttons; an offset moves the row left
 * to uncover the menu.
 */
final class SwipeMenuLayout extends FrameLayout {
	final SwipeMenuListView listView;
	private View contentView;
	private LinearLayout menuView;
	private int menuWidth;
	int offset;
	int position;

	SwipeMenuLayout(SwipeMenuListView listView, View contentView) {
		super(listView.getContext());
		this.listView = listView;
		setContentView(contentView);
	}

	View getContentView() {
		return contentView;
	}

	void setContentView(View view) {
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				view.getLayoutParams() != null ? view.getLayoutParams().height : LayoutParams.WRAP_CONTENT));
		contentView.setTranslationX(-offset);
	}

	boolean hasMenu() {
		return menuView != null && menuWidth > 0;
	}

	void setMenu(SwipeMenu menu) {
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		menuView.setVisibility(View.GONE);
		menuWidth = 0;
		for (int i = 0; i < menu.items.size(); i++) {
			SwipeMenuItem item = menu.items.get(i);
			TextView button = new TextView(getContext());
			button.setGravity(Gravity.CENTER);
			button.setText(item.title);
			button.setTextColor(item.titleColor);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSizeSp);
			button.setBackgroundColor(item.background);
			button.setOnClickListener(new MenuButtonClickListener(this, i));
			menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
			menuWidth += item.width;
		}
		// behind the row: added before it
		addView(menuView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL));
	}

	/** Moves the row left by the given pixels, between 0 (closed) and the menu's width (open). */
	void setOffset(int px) {
		offset = Math.max(0, Math.min(px, menuWidth));
		contentView.setTranslationX(-offset);
		if (menuView != null) {
			menuView.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
		}
	}

	boolean isOpen() {
		return offset > 0;
	}

	/** Open past half the menu's width snaps open, otherwise closed. */
	void settle() {
		setOffset(offset * 2 > menuWidth ? menuWidth : 0);
	}

	void close() {
		setOffset(0);
	}

	/** Whether x (in this row's coordinates) lies on the uncovered menu. */
	boolean inMenu(float x) {
		return offset > 0 && x >= getWidth() - offset;
	}
}
