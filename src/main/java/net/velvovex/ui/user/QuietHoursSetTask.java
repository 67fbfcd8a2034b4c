/*
 * Runnable that sends a start time and a span in minutes to the RongIM quiet-hours setting, with
 * QuietHoursSetCallback recording the outcome.
 */
package net.velvovex.ui.user;

import android.util.Log;

import io.rong.imkit.RongIM;
import net.velvovex.util.ToastUtil;

/**
 * 设置会话的消息提醒状态
 * (name:设置会话的消息提醒-setConversationNotificationQuietHours)
 * 
 *
 */
final class QuietHoursSetTask implements Runnable {
	// MuteNotificationsAty
	final MuteNotificationsAty aty;
	// int spanMins
	final int spanMins;
	// String startTime
	final String startTime;

	QuietHoursSetTask(MuteNotificationsAty outerAty, int outerSpanMins,
			String outerStartTime) {
		aty = outerAty;
		spanMins = outerSpanMins;
		startTime = outerStartTime;
	}

	@Override
	public final void run() {
		// Only spans from 1 to 1439 minutes, less than a full day, reach the IM client. Any other
		// value, such as 0 or 1440, shows a toast and sends nothing.
		if (spanMins > 0 && spanMins < 1440) {
			Log.e("", "----设置勿扰时间startTime；" + startTime + "---spanMins:"
					+ spanMins);

			RongIM.getInstance().setConversationNotificationQuietHours(
					startTime, spanMins, new QuietHoursSetCallback(this));
		} else {
			ToastUtil.show(aty, "间隔时间必须>0");
		}
	}
}
