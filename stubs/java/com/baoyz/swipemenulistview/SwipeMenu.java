/* Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview): the buttons revealed behind a row. */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu() {
	}

	/** 添加菜单项 */
	public void a(SwipeMenuItem item) {
		items.add(item);
	}
}
