package net.velvovex.ui.consult;

import android.view.View;
import android.widget.AbsListView;

/**
 * Passes the review list's scrolling (page 1) to the host, and requests the next page when the
 * list comes to rest with its last row visible.
 */
final class CommentScrollListener implements AbsListView.OnScrollListener {

	final CommentFragment fragment;

	CommentScrollListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (fragment.loading || scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				|| view.getLastVisiblePosition() != view.getCount() - 1) {
			return;
		}
		// Once the last page is in, the footer is hidden and no request is sent.
		if (fragment.loaded) {
			fragment.footerView.setVisibility(View.GONE);
		} else {
			fragment.footerView.setVisibility(View.VISIBLE);
			CommentFragment.requestComments(fragment, fragment.pageBean);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.detailListener != null) {
			fragment.detailListener.onListScrolled(view, 1);
		}
	}
}
