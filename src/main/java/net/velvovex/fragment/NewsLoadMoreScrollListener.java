/*
 * Requests the next news page when the list comes to rest with its last row visible, and shows a
 * loading footer meanwhile. NewsLoadMoreCallback later clears newsRefreshing and updates the
 * footer.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AbsListView;

import net.velvovex.R;

final class NewsLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final HKMsgFragment f;

    NewsLoadMoreScrollListener(HKMsgFragment f) { this.f = f; }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState2) {
        if (!f.newsRefreshing && scrollState2 == SCROLL_STATE_IDLE) {
            // Bottom test: with 21 rows, the last visible position must be 20.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // Once newsNoMore is set, only the footer changes and nothing is requested.
                if (f.newsNoMore) {
                    f.newsFooterText
                        .setText(f.getResources().getString(R.string.no_more_data));
                    f.newsFooterProgress.setVisibility(View.GONE);
                    f.newsFooter.setVisibility(View.VISIBLE);
                } else {
                    // Set before the request, so further idle events are ignored until the
                    // callback clears it.
                    f.newsRefreshing = true;
                    f.newsFooterText
                        .setText(f.getResources().getString(R.string.loading));
                    f.newsFooterProgress.setVisibility(View.VISIBLE);
                    f.newsFooter.setVisibility(View.VISIBLE);
                    f.checkNetwork(f.context);
                    f.loadNews(false, 2);
                }
            }
        }
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
