/*
 * Reloads MallInsuListAty when the pull-to-refresh callback a() fires, by calling loadData with
 * true.
 */
package net.velvovex.ui.mall;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

final class MallInsuRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MallInsuListAty activity;
	
	MallInsuRefreshListener(MallInsuListAty activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.loadData(true);
	}
}
