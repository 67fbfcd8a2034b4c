/*
 * Triggers load-more paging when the list comes to rest on its last row. It shares isLoading and
 * noMoreData with the load-more reply handler. isLoading blocks repeat requests until that handler
 * clears it. noMoreData, set there on code 97, turns any further attempts into a static footer.
 */
package net.velvovex.ui.social;

import android.view.View;
import android.widget.AbsListView;

import net.velvovex.R;
import net.velvovex.util.NetworkUtil;

final class HealthPreventionScrollListener implements
        AbsListView.OnScrollListener {
    final HealthPreventionAty activity;
    
    HealthPreventionScrollListener(final HealthPreventionAty activity) {
        this.activity = activity;
    }
    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        if (activity.isLoading) {
            return;
        }
        // Fires only when scrolling has stopped with the last row visible; with a count of 12,
        // getLastVisiblePosition must be 11.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (activity.noMoreData) {
                activity.footerText.setText(activity.getResources().getString(R.string.no_more_data));
                activity.footerProgress.setVisibility(View.GONE);
                activity.footerView.setVisibility(View.VISIBLE);
                return;
            }
            // Set before the request, so scroll events that arrive while it runs return early.
            activity.isLoading = true;
            activity.footerText.setText(activity.getResources().getString(R.string.loading));
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.footerView.setVisibility(View.VISIBLE);
            NetworkUtil.getNetworkType(activity.context);
            activity.loadNews(false, 2);
        }
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount,
            final int totalItemCount) {
    }
}
