/*
 * Runnable that asks the RongIM instance to remove the quiet-hours setting.
 * QuietHoursRemoveCallback then posts the reset to the owning MuteNotificationsAty.
 */
package net.velvovex.ui.user;

import io.rong.imkit.RongIM;

/**
 * 移除会话的消息提醒状态
 * (name:移除会话的消息提醒-removeConversationNotificationQuietHours)
 * 
 *
 */
final class QuietHoursRemoveTask implements Runnable {
	// MuteNotificationsAty
	final MuteNotificationsAty aty;

	QuietHoursRemoveTask(MuteNotificationsAty outerAty) {
		aty = outerAty;
	}

	/**
	 * run
	 */
	@Override
	public final void run() {
		RongIM.getInstance().removeConversationNotificationQuietHours(
				new QuietHoursRemoveCallback(this));
	}
}
