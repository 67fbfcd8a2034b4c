/*
 * Handles handler3 messages for WelcomeAty and lets only the first one act. Message 1 opens
 * MainAty on the news tab with the located city and any push cmd and data. It then finishes the
 * welcome screen with a custom transition.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.velvovex.R;
import net.velvovex.bean.AppBean;

final class WelcomeHandlerCallback implements Handler.Callback {
	final WelcomeAty welcomeAty;

	WelcomeHandlerCallback(WelcomeAty aty) {
		welcomeAty = aty;
	}

	@Override
	public final boolean handleMessage(Message pushMessage) {
		if (welcomeAty.welcomeDone) {
			return true;
		}
		// The flag is set before the switch, so even a message with another what value uses up the
		// single turn and does nothing.
		WelcomeAty.markWelcomeDone(welcomeAty);
		switch (pushMessage.what) {
		case 1:
    		// 转到首页
			Intent intent = new Intent(welcomeAty, MainAty.class);
			intent.putExtra("tab_pos", AppBean.MainTab.NEWS.id);// 到指定页面
			intent.putExtra("location_city", welcomeAty.locationCity);// 传入定位城市
			intent.putExtra("cmd", pushMessage.arg1);
			intent.putExtra("data", (String) pushMessage.obj);
			welcomeAty.startActivity(intent);
			WelcomeAty.finishWelcome(welcomeAty);
			welcomeAty.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			break;
		default:
			break;
		}
		return true;
	}
}
