/*
 * Reloads both the banner and the consult list of HKConsultListFragment from a single listener
 * callback, with the banner requested first.
 */
package net.velvovex.fragment;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

final class ConsultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final HKConsultListFragment fragment;
	
	ConsultRefreshListener(HKConsultListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void a() {
		HKConsultListFragment.loadBanner(fragment);
		HKConsultListFragment.reloadConsultList(fragment);
	}
}
