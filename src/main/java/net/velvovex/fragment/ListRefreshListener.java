package net.velvovex.fragment;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

/** Pull-down reloads the consultant list from its first page. */
final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CNConsultListFragment fragment;

	ListRefreshListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		CNConsultListFragment.requestConsultList(fragment, false);
	}
}
