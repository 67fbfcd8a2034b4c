/*
 * Requests the activity's points again through loadHealthyPoint when a login broadcast reports
 * success.
 */
package net.velvovex.ui.healthypoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录广播：登录成功（login_status 为 1）后重新请求健康积分
 */
final class HealthyPointLoginReceiver extends BroadcastReceiver {

	final HealthyPointAty activity;

	HealthyPointLoginReceiver(HealthyPointAty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent, a missing login_status (read as 0), or any value other than 1 is ignored.
		if (intent != null && 1 == intent.getIntExtra("login_status", 0)) {
			HealthyPointAty.loadHealthyPoint(activity);
		}
	}
}
