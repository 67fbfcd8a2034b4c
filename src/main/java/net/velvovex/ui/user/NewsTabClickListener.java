package net.velvovex.ui.user;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 收藏页的"资讯"标签：切换到第 0 页
 */
final class NewsTabClickListener implements View.OnClickListener {
	final ViewPager pager;

	NewsTabClickListener(FavouriteAty aty) {
		pager = aty.favouritePager;
	}

	NewsTabClickListener(FavoriteAty aty) {
		pager = aty.viewPager;
	}

	@Override
	public final void onClick(View view) {
		pager.setCurrentItem(0);
	}
}
