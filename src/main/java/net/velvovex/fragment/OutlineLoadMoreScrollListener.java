/*
 * Requests the next outline page when the list comes to rest with its last row visible, and shows
 * a loading footer meanwhile. OutlineLoadMoreCallback later clears outlineRefreshing and sets the
 * footer's final state.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AbsListView;

import net.velvovex.R;

final class OutlineLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final HKMsgFragment f;

    OutlineLoadMoreScrollListener(HKMsgFragment f) { this.f = f; }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!f.outlineRefreshing && scrollState == SCROLL_STATE_IDLE) {
            // Bottom test: with 11 rows, the last visible position must be 10.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // After outlineNoMore is set, only the footer changes and no request is sent.
                if (f.outlineNoMore) {
                    f.outlineFooterText
                        .setText(f.getResources().getString(R.string.no_more_data));
                    f.outlineFooterProgress.setVisibility(View.GONE);
                    f.outlineFooter.setVisibility(View.VISIBLE);
                } else {
                    // Set before the request, so repeated idle events cannot start a second load
                    // until the callback resets it.
                    f.outlineRefreshing = true;
                    f.outlineFooterText
                        .setText(f.getResources().getString(R.string.loading));
                    f.outlineFooterProgress.setVisibility(View.VISIBLE);
                    f.outlineFooter.setVisibility(View.VISIBLE);
                    f.checkNetwork(f.context);
                    f.loadOutlines(false, 2);
                }
            }
        }
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
