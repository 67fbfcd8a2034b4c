/*
 * Restarts the points record list on pull-down refresh by asking MyHealthyPointAty to load with a
 * fresh PageQuery and the refresh flag set to true.
 */
package net.velvovex.ui.healthypoint;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

import net.velvovex.bean.PageQuery;

/** 
 * 下拉刷新
 */
final class MyPointsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final MyHealthyPointAty activity;
	
	MyPointsRefreshListener(MyHealthyPointAty activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadRecords(new PageQuery(), true);
	}
	
}
