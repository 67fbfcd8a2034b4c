/*
 * Takes a city chosen elsewhere from a broadcast, stores it on SocialInsuFragment and refreshes
 * the insurance info for that city.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velvovex.bean.CityBean;

final class SocialInsuCityReceiver extends BroadcastReceiver {

    final SocialInsuFragment fragment;

    SocialInsuCityReceiver(final SocialInsuFragment socialInsuFragment) {
        fragment = socialInsuFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without "currentCity" stores null before the refresh runs.
        fragment.city = (CityBean) intent.getSerializableExtra("currentCity");
        fragment.refreshInsuranceInfo();
    }
}
