/*
 * Broadcast receiver for LoginAty that acts only on the weixin_login action. It takes the code
 * extra from the intent and passes it to LoginAty.getAccessToken, and ignores every other action.
 */
package net.velvovex.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信登录广播消息接收器
 * 
 *
 */
final class WeixinLoginReceiver extends BroadcastReceiver {
	// LoginAty
	final LoginAty aty;

	WeixinLoginReceiver(LoginAty outer) {
		aty = outer;
	}

	/**
	 * onReceive
	 * 
	 * @param context
	 *            Context
	 * @param intent
	 *            接收到的intent
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("weixin_login")) {
			// getStringExtra gives null when the extra is absent, and that null is passed on
			// unchanged.
			String code = intent.getStringExtra("code");
			aty.getAccessToken(code);
		}
	}
}
