/*
 * Requests the next page of CNMsgFragment messages when scrolling stops on the last row, and shows
 * a loading footer meanwhile. Once noMoreData is set, the footer is hidden and no request is made.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AbsListView;

import net.velvovex.R;

final class MsgScrollListener implements AbsListView.OnScrollListener {
	final CNMsgFragment fragment;

	MsgScrollListener(CNMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// loadingMore blocks repeat requests until MsgLoadCallback clears it on success or on
		// error.
		if (fragment.loadingMore) {
			return;
		}

		// With a count of 30, the check passes only when position 29 is the last visible row.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (fragment.noMoreData) {
				fragment.footerView.setVisibility(View.GONE);
			} else {
				fragment.loadingMore = true;
				fragment.footerProgress.setVisibility(View.VISIBLE);
				fragment.footerText.setText(fragment.getResources().getString(
						R.string.loading));
				fragment.footerView.setVisibility(View.VISIBLE);

				fragment.loadMessages(false, false);
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
