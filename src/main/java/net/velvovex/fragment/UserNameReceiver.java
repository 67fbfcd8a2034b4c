/*
 * Broadcast receiver for CNMsgFragment that, on any intent it receives, shows the city name from
 * mUserInfo's getCityInfo().getCn() in userCityText.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserNameReceiver extends BroadcastReceiver {
	final CNMsgFragment fragment;

	UserNameReceiver(CNMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.userCityText.setText(fragment.mUserInfo.getCityInfo().getCn());
	}
}
