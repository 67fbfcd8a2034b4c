/*
 * Replaces the fragment's city with the broadcast's currentCity extra and reloads the social
 * insurance data for it. If the extra is missing, city becomes null before the reload.
 */
package net.velvovex.ui.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velvovex.bean.CityBean;

/**
 * 城市更新广播（net.velvovex.update.city）：换成广播带来的城市（"currentCity"）并重新加载社保信息
 */
final class CityUpdateReceiver extends BroadcastReceiver {

    final SocialInsuFragmentTmp fragment;

    CityUpdateReceiver(final SocialInsuFragmentTmp fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.city = (CityBean) intent.getSerializableExtra("currentCity");
        fragment.loadSocialInfo();
    }
}
