/*
 * Starts the next consultant page when scrolling stops with the last row in view, guarded by
 * hasPendingLoad so only one request runs at a time.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AbsListView;

import net.velvovex.R;

/** Reaching the list end loads the next page unless the last one has come. */
final class ListScrollListener implements AbsListView.OnScrollListener {
	final CNConsultListFragment fragment;

	ListScrollListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (fragment.hasPendingLoad) {
			return;
		}

		// Example: with 25 rows getCount() - 1 is 24, so a load starts only when row 24 is the
		// last visible one and scrolling has stopped.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (fragment.loading) {
				fragment.footerView.setVisibility(View.GONE);
			} else {
				fragment.hasPendingLoad = true;
				fragment.footerProgress.setVisibility(View.VISIBLE);
				fragment.footerText.setText(fragment.getResources().getString(
						R.string.loading));
				fragment.footerView.setVisibility(View.VISIBLE);
				CNConsultListFragment.loadMoreConsults(fragment);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
