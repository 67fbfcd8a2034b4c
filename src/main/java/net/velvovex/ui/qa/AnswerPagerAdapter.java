/*
 * Feeds the view pager from the activity's fragments list, so pages are added by appending to that
 * list and calling notifyDataSetChanged.
 */
package net.velvovex.ui.qa;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 每个回答一页, 页面即 AnswerDetailAty2.fragments
 */
final class AnswerPagerAdapter extends FragmentPagerAdapter {
	final AnswerDetailAty2 aty;

	AnswerPagerAdapter(AnswerDetailAty2 outer, FragmentManager fm) {
		super(fm);
		aty = outer;
	}

	@Override
	public final Fragment getItem(int position) {
		// Returns fragments that are already built, rather than creating one per position.
		return aty.fragments.get(position);
	}

	@Override
	public final int getCount() {
		// The count follows the list, so appended fragments appear once the adapter is notified.
		return aty.fragments.size();
	}
}
