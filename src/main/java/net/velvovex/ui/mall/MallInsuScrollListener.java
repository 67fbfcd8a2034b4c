/*
 * Requests the next MallInsuListAty page when scrolling stops with the last row visible and no
 * load is running. loading is set before loadData(false) so repeated idle events issue no
 * duplicate requests, and MallInsuResponseCallback clears it. When noMore is set, the footer is
 * hidden instead.
 */
package net.velvovex.ui.mall;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class MallInsuScrollListener implements OnScrollListener {
	final MallInsuListAty activity;

	MallInsuScrollListener(MallInsuListAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!activity.loading
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (activity.noMore) {
				activity.footerView.setVisibility(View.GONE);
			} else {
				activity.footerView.setVisibility(View.VISIBLE);
				activity.loading = true;
				activity.loadData(false);
			}
		}

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
