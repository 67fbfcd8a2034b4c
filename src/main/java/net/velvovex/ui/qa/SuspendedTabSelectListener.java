/*
 * Moves the activity's view pager to the index the floating bar reports, so tab order and page
 * order must match.
 */
package net.velvovex.ui.qa;

import net.velvovex.widget.QaCenterSuspendedBarManager;

/**
 * 悬浮栏的标签切换到对应分页
 */
final class SuspendedTabSelectListener implements QaCenterSuspendedBarManager.OnTabSelectListener {
	final QaCenterAty aty;

	SuspendedTabSelectListener(QaCenterAty outer) {
		aty = outer;
	}

	@Override
	public final void onTabSelected(int index) {
		aty.viewPager.setCurrentItem(index);
	}
}
