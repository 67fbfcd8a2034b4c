/*
 * Receives the IM client's current quiet-hours setting and forwards it to MuteNotificationsAty
 * through its messageHandler, so the view updates run on that handler's thread. A positive span
 * becomes message 1, carrying the start time and the minutes. A zero or negative span becomes
 * message 2. On error, the switch is turned off and the time views are disabled directly.
 */
package net.velvovex.ui.user;

import android.os.Message;
import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * 获取指定会话的消息提醒状态回调
 * 
 *
 */
final class QuietHoursQueryCallback implements
		RongIMClient.GetConversationNotificationQuietHoursCallback {
	// QuietHoursQueryTask
	final QuietHoursQueryTask task;

	QuietHoursQueryCallback(QuietHoursQueryTask outer) {
		task = outer;
	}

	/**
	 * onSuccess
	 * 
	 * @param startTime
	 *            String
	 * @param spanMins
	 *            int
	 */
	@Override
	public final void onSuccess(String startTime, int spanMins) {
		Log.e(task.aty.pageName, "----dev----获取会话通知周期-onSuccess起始时间startTime:"
				+ startTime + ",间隔分钟数spanMins:" + spanMins);
		// A span of 0 counts as no quiet hours being set.
		if (spanMins > 0) {
			Message message = Message.obtain();
			message.what = 1;
			message.obj = startTime;
			message.arg1 = spanMins;
			task.aty.messageHandler.sendMessage(message);
		} else {
			Message message = Message.obtain();
			message.what = 2;
			task.aty.messageHandler.sendMessage(message);
		}
	}

	/**
	 * onError
	 * 
	 * @param e
	 *            ErrorCode
	 */
	@Override
	public final void onError(RongIMClient.GetConversationNotificationQuietHoursCallback.ErrorCode e) {
		Log.e(task.aty.pageName, "----dev----获取会话通知周期-oonError:" + e);
		// These view calls run on the thread that delivers the error, not through messageHandler.
		task.aty.disturbSwitch.setChecked(false);
		MuteNotificationsAty.setTimeViewsEnabled(task.aty, false);
	}
}
