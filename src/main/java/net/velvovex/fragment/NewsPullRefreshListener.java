/*
 * On a pull-down, checks the network and then calls loadOutlines with false and mode 1.
 */
package net.velvovex.fragment;

import android.widget.ListView;

import com.fendalia.PullToRefreshBase;

final class NewsPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HKMsgFragment f;

    NewsPullRefreshListener(HKMsgFragment f) { this.f = f; }

    @Override public void onRefresh() {
        f.checkNetwork(f.context);
        f.loadOutlines(false, 1);
    }
}
