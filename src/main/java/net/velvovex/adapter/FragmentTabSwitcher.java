package net.velvovex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import net.velvovex.R;
import net.velvovex.callback.CodeCallback;

/**
 * Shows one fragment of a fixed list inside R.id.tab_content at a time. Switching hides the
 * current fragment and shows the target, adding the target on first use. Fragments stay added, so
 * their state survives while they are hidden. It must be used with a FragmentActivity, whose
 * support FragmentManager runs each transaction.
 */
public final class FragmentTabSwitcher implements CodeCallback {
	private List<Fragment> mFragments;
	private FragmentActivity mActivity;
	private int mContainerId;
	/**
	 * -1 means no tab is shown yet, so the first switchTab call has nothing to hide.
	 */
	private int mSelected = -1; // Selected index
	/**
	 * 注意FragmentTabSwitcher只能用于FragmentActivity中
	 * @param activity FragmentActivity
	 * @param fragments
	 */
	public FragmentTabSwitcher(FragmentActivity activity,
			List<Fragment> fragments) {
		mFragments = fragments;
		this.mActivity = activity;
		mContainerId = R.id.tab_content;
	}
	/**
	 * 隐藏当前tab，显示目标tab；目标未add过则add
	 * @param index
	 * void
	 */
	@Override
	public final void switchTab(int index) {
		// Re-selecting the current tab, or passing an index outside the list, leaves the state and
		// the screen unchanged.
		if (mSelected == index)
			return;
		if (index < 0 || index >= mFragments.size())
			return;
		final Fragment to = mFragments.get(index);
		FragmentTransaction ft;
		final FragmentManager fm = mActivity.getSupportFragmentManager();
		ft = fm.beginTransaction();
		Fragment old = null;
		if (mSelected >= 0 && mSelected < mFragments.size()) {
			old = mFragments.get(mSelected);
		}
		if (old != null && old.isAdded()) {
			ft.hide(old);
		}
		if (to != null && to.isAdded()) {
			ft.show(to);
		} else if (to != null && !to.isAdded()) {
			// First use adds the fragment with its index as the tag, e.g. index 2 gets tag "2".
			ft.add(mContainerId, to, String.valueOf(index));
		}
		mSelected = index;
		// Allows the commit even after the activity state was saved; such a change may not be
		// restored if the activity is recreated.
		ft.commitAllowingStateLoss();
		// Runs the change now, so isAdded is accurate for the next switchTab call.
		fm.executePendingTransactions();
	}
	/**
	 * @return int
	 */
	public final int getSelectedIndex() {
		return mSelected;
	}
}
