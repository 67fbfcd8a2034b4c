/*
 * Triggers loading the next consult page when scrolling stops with the last row visible, and shows
 * a loading footer meanwhile.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AbsListView;

import net.velvovex.R;

final class ConsultScrollListener implements AbsListView.OnScrollListener {
	final HKConsultListFragment fragment;
	
	ConsultScrollListener(HKConsultListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// While loadingMore is set, further scroll stops are ignored, so only one page is
		// requested at a time; ConsultRefreshCallback clears the flag in both of its outcomes.
		if (fragment.loadingMore) {
			return;
		}

		// With a count of 21, the check passes only when position 20 is the last visible row.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (fragment.allLoaded) {
				fragment.footerView.setVisibility(View.GONE);
			} else {
				fragment.loadingMore = true;
				fragment.footerProgress.setVisibility(View.VISIBLE);
				fragment.footerText.setText(fragment.getResources().getString(
						R.string.loading));
				fragment.footerView.setVisibility(View.VISIBLE);
				HKConsultListFragment.loadNextPage(fragment);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
