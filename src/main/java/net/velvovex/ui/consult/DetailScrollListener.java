package net.velvovex.ui.consult;

import android.widget.AbsListView;

/**
 * Passes the profile list's scrolling (page 0) to the host, which slides the shared header.
 */
final class DetailScrollListener implements AbsListView.OnScrollListener {

	final ConsultDetailFragment fragment;

	DetailScrollListener(ConsultDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.listener != null) {
			fragment.listener.onListScrolled(view, 0);
		}
	}
}
