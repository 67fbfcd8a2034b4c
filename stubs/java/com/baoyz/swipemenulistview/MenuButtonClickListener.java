/* Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview): a tap on a menu button. */
package com.baoyz.swipemenulistview;

import android.view.View;

final class MenuButtonClickListener implements View.OnClickListener {
	final SwipeMenuLayout row;
	final int index;

	MenuButtonClickListener(SwipeMenuLayout row, int index) {
		this.row = row;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		row.listView.menuItemClicked(row, index);
	}
}
