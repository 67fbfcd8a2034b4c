/*
 * Starts a pull-down refresh. a(), the library's refresh callback, calls loadNews with false and
 * 1, the same mode code that the refresh replies pass to showNewsResult.
 */
package net.velvovex.ui.social;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

import net.velvovex.util.NetworkUtil;

final class HealthPreventionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HealthPreventionAty activity;
    
    HealthPreventionRefreshListener(final HealthPreventionAty activity) {
        this.activity = activity;
    }
    @Override
    public final void a() {
        // 下拉刷新，重新加载第一页
        NetworkUtil.getNetworkType(activity.context);
        activity.loadNews(false, 1);
    }
}
