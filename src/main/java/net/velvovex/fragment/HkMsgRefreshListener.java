/*
 * Refresh handler for HKMsgFragment that checks the network, reloads news with the arguments false
 * and 1, then reloads the banner.
 */
package net.velvovex.fragment;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

final class HkMsgRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final HKMsgFragment fragment;
	
	HkMsgRefreshListener(HKMsgFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void a() {
		fragment.checkNetwork(fragment.context);
		fragment.loadNews(false, 1);
		fragment.loadBanner();
	}
}
