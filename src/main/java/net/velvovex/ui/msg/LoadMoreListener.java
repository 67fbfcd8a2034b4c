/*
 * Starts loading the next page when scrolling stops with the last row in view. loadingMore
 * prevents overlapping requests. Once noMoreData is set, the footer is only hidden.
 */
package net.velvovex.ui.msg;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import net.velvovex.R;

/**
 * 滑到底部加载更多
 * 
 */
final class LoadMoreListener implements OnScrollListener {

	final CNMsgAty activity;

	LoadMoreListener(CNMsgAty aty) {
		this.activity = aty;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!activity.loadingMore && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// getCount includes the footer, so this checks that the footer row is the last visible
			// position.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (activity.noMoreData) {
					activity.footerView.setVisibility(View.GONE);
				} else {
					activity.loadingMore = true;
					activity.footerProgress.setVisibility(View.VISIBLE);
					activity.footerText.setText(activity.getResources().getString(R.string.loading));
					activity.footerView.setVisibility(View.VISIBLE);
					activity.loadData(false, false);
				}
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

	}
}
