/*
 * Loads the next page when the list settles with its last item visible. It shows the footer and
 * marks the loader busy before calling loadData, and results go back to the bound callback through
 * ScrollLoadCallback.
 */
package net.velvovex.base;

import android.view.View;
import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {
    final ListLoader loader;
    final ListLoader.LoadCallback callback;

    ScrollListener(ListLoader loader, ListLoader.LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Returns early while a load is in flight, so a second idle event cannot request the same
        // page twice.
        if (loader.loading) {
            return;
        }
        // getCount includes the footer row, so the last visible position must be the footer. For
        // example, ten rows plus the footer give a count of 11 and a last position of 10.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            /*
             * prevent loading request when no more data
             */
            if (loader.noMoreData) {
                // The footer is hidden here rather than only returning, so it does not stay
                // visible after paging has ended.
                loader.footerView.setVisibility(View.GONE);
                return;
            }
            loader.footerView.setVisibility(View.VISIBLE);
            loader.loading = true;
            loader.loadData(false, new ScrollLoadCallback(this));
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
    }
}
