package net.velvovex.ui.user;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 收藏页的"产品"标签：切换到第 1 页
 */
final class ProductTabClickListener implements View.OnClickListener {
	final ViewPager pager;

	ProductTabClickListener(FavouriteAty aty) {
		pager = aty.favouritePager;
	}

	ProductTabClickListener(FavoriteAty aty) {
		pager = aty.viewPager;
	}

	@Override
	public final void onClick(View view) {
		pager.setCurrentItem(1);
	}
}
