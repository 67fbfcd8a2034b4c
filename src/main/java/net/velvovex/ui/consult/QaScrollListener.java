package net.velvovex.ui.consult;

import android.widget.AbsListView;

/**
 * Passes the answers list's scrolling to the host, which slides the shared header.
 */
final class QaScrollListener implements AbsListView.OnScrollListener {

	final ConsultDetailQaListFragment fragment;

	QaScrollListener(ConsultDetailQaListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.listener != null) {
			fragment.listener.onListScrolled(view, fragment.getFragmentId());
		}
	}
}
