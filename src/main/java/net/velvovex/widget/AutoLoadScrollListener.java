package net.velvovex.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * AutoLoadListView 的滚动监听：转发给外部监听器，滚动停在最后一行时加载更多
 */
final class AutoLoadScrollListener implements AbsListView.OnScrollListener {
    final AutoLoadListView listView;

    AutoLoadScrollListener(AutoLoadListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.mOnScrollListeners != null) {
            for (AbsListView.OnScrollListener l : listView.mOnScrollListeners) {
                if (l != null) {
                    l.onScrollStateChanged(view, scrollState);
                }
            }
        }
        // 停止滚动且最后一行可见，不在加载中且还有数据时加载更多
        if (scrollState == SCROLL_STATE_IDLE && listView.mOnLoadListener != null
                && !listView.isLoading && !listView.isAllData
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            listView.isLoading = true;
            listView.mPullUpfooterView.setVisibility(View.VISIBLE);
            listView.mOnLoadListener.onLoadMore();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (listView.mOnScrollListeners != null) {
            for (AbsListView.OnScrollListener l : listView.mOnScrollListeners) {
                if (l != null) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }
    }
}
