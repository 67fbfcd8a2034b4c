/*
 * Handles a pull-down by reloading from the first page with isDialog true, because the pull
 * indicator already shows progress.
 */
package net.velvovex.ui.msg;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase.OnRefreshListener;

/**
 * 下拉刷新
 * 
 */
final class PullRefreshListener implements OnRefreshListener<ListView> {

	final CNMsgAty activity;

	PullRefreshListener(CNMsgAty aty) {
		this.activity = aty;
	}

	@Override
	public final void a() {
		activity.loadData(true, true);
	}
}
