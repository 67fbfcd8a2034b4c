/*
 * A Runnable that switches the activity's refresh indicator on when it runs.
 */
package net.velvovex.ui.qa;

/**
 * 布局完成后显示刷新进度, 直到首个列表加载完成
 */
final class SwipeLayoutInitTask implements Runnable {
	final QaCenterAty aty;

	SwipeLayoutInitTask(QaCenterAty outer) {
		aty = outer;
	}

	@Override
	public final void run() {
		aty.setRefreshing(true);
	}
}
