/*
 * Reloads the fragment's data through loadData when a login broadcast reports success.
 */
package net.velvovex.ui.healthypoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录广播：登录成功（login_status 为 1）后重新加载积分和城市列表
 */
final class HealthyPointFragmentLoginReceiver extends BroadcastReceiver {

	final HealthyPointFragmentTmp fragment;

	HealthyPointFragmentLoginReceiver(HealthyPointFragmentTmp fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent, or one without login_status (read as 0), is ignored, as is any status
		// other than 1.
		if (intent != null && 1 == intent.getIntExtra("login_status", 0)) {
			fragment.loadData();
		}
	}
}
