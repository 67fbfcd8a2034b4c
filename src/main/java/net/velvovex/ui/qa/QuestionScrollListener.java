/*
 * Forwards each scroll of a question list to the fragment's listener, when one is set, together
 * with the fragment's id so the host knows which page moved. Scroll-state changes are ignored.
 */
package net.velvovex.ui.qa;

import android.widget.AbsListView;

/**
 * 列表滚动时通知宿主移动共用的头部
 */
final class QuestionScrollListener implements AbsListView.OnScrollListener {
	final QuestionListFragment fragment;

	QuestionScrollListener(QuestionListFragment outer) {
		fragment = outer;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.listener != null) {
			fragment.listener.onListScrolled(view, fragment.getFragmentId());
		}
	}
}
