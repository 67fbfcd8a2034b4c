/*
 * Caches the activity's viewPager at construction, so the pager must exist before this listener is
 * built.
 */
package net.velvovex.ui.user;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 收藏页的"点评"标签：切换到第 2 页
 */
final class CommentTabClickListener implements View.OnClickListener {
	final ViewPager pager;

	CommentTabClickListener(FavoriteAty aty) {
		pager = aty.viewPager;
	}

	@Override
	public final void onClick(View view) {
		pager.setCurrentItem(2);
	}
}
