/*
 * Any broadcast that reaches this receiver triggers loadData. It ignores the intent entirely, so
 * which broadcasts count depends on the filter used at registration.
 */
package net.velvovex.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收藏有变化(net.velvovex.favourite.change)时重新加载本地收藏
 */
final class FavouriteChangeReceiver extends BroadcastReceiver {
	final FavouriteListFragment fragment;

	FavouriteChangeReceiver(FavouriteListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.loadData();
	}
}
