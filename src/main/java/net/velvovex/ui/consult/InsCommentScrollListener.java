package net.velvovex.ui.consult;

import android.view.View;
import android.widget.AbsListView;

/**
 * Passes the product review list's scrolling (page 3) to the host, and requests the next page
 * when the list comes to rest with its last row visible.
 */
final class InsCommentScrollListener implements AbsListView.OnScrollListener {

	final InsCommentFragment fragment;

	InsCommentScrollListener(InsCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (fragment.loading || scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				|| view.getLastVisiblePosition() != view.getCount() - 1) {
			return;
		}
		if (fragment.hasLoaded) {
			fragment.footerView.setVisibility(View.GONE);
		} else {
			fragment.footerView.setVisibility(View.VISIBLE);
			fragment.loadComments();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.listener != null) {
			fragment.listener.onListScrolled(view, 3);
		}
	}
}
