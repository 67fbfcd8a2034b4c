package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velvovex.bean.CityBean;

/** A new city was chosen: the service-city filter follows it and the list reloads. */
final class CityRefreshReceiver extends BroadcastReceiver {

	final CNConsultListFragment fragment;

	CityRefreshReceiver(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		CNConsultListFragment.refreshCityId(fragment, (CityBean) intent.getSerializableExtra("currentCity"));
		CNConsultListFragment.requestConsultList(fragment, false);
	}
}
