/*
 * Toggles the activity's refresh switch from the pager's raw touch stream. Each move turns refresh
 * off, and the end of the gesture turns it back on.
 */
package net.velvovex.ui.qa;

import android.view.MotionEvent;
import android.view.View;

/**
 * 左右滑动分页时暂停下拉刷新, 松手后恢复
 */
final class PagerTouchListener implements View.OnTouchListener {
	final QaCenterAty aty;

	PagerTouchListener(QaCenterAty outer) {
		aty = outer;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			aty.setRefreshEnabled(false);
			break;
		case MotionEvent.ACTION_UP:
		// A cancel counts as a release, so refresh never stays off after an interrupted swipe.
		case MotionEvent.ACTION_CANCEL:
			aty.setRefreshEnabled(true);
			break;
		default:
			break;
		}
		// The pager still handles the touch itself.
		return false;
	}
}
