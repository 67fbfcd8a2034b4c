/*
 * Serves pages straight from the activity's fragments list, which is read on each call. The list
 * must be filled before the pager asks for a count or item; an empty list yields no pages.
 */
package net.velvovex.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 收藏页的分页：FavoriteAty.fragments 依次为新闻、产品、点评
 */
final class FavoritePagerAdapter extends FragmentPagerAdapter {
	final FavoriteAty aty;

	FavoritePagerAdapter(FavoriteAty aty, FragmentManager manager) {
		super(manager);
		this.aty = aty;
	}

	@Override
	public final Fragment getItem(int position) {
		return aty.fragments.get(position);
	}

	@Override
	public final int getCount() {
		return aty.fragments.size();
	}
}
