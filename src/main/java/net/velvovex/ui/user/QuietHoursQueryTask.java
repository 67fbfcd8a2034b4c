/*
 * Runnable that asks the RongIM instance for the quiet-hours setting. It passes a
 * QuietHoursQueryCallback, which reports back to the owning MuteNotificationsAty.
 */
package net.velvovex.ui.user;

import io.rong.imkit.RongIM;

/**
 * 获取指定会话的消息提醒状态查询
 * (name:获取指定会话的消息提醒-getConversationNotificationQuietHours)
 * 
 *
 */
final class QuietHoursQueryTask implements Runnable {
	// MuteNotificationsAty
	final MuteNotificationsAty aty;

	QuietHoursQueryTask(MuteNotificationsAty outerAty) {
		aty = outerAty;
	}

	/**
	 * run
	 */
	@Override
	public final void run() {
		RongIM.getInstance().getConversationNotificationQuietHours(
				new QuietHoursQueryCallback(this));
	}
}
