/*
 * Handles the result of setting quiet hours in the IM client. Success stores disturb_set as true
 * in the page preferences, the same flag that message 2 later removes. Failure only logs the error
 * value, so the preference stays as it was.
 */
package net.velvovex.ui.user;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * 设置会话的消息提醒状态回调
 * 
 *
 */
final class QuietHoursSetCallback implements
		RongIMClient.SetConversationNotificationQuietHoursCallback {
	// QuietHoursSetTask
	final QuietHoursSetTask task;

	QuietHoursSetCallback(QuietHoursSetTask outer) {
		task = outer;
	}

	/**
	 * onSuccess
	 */
	@Override
	public final void onSuccess() {
		Log.e(task.aty.pageName, "----dev----设置会话通知周期-onSuccess");
		task.aty.preferences.putBoolean("disturb_set", true);
	}

	/**
	 * onError
	 * 
	 * @param e
	 *            ErrorCode
	 */
	@Override
	public final void onError(RongIMClient.SetConversationNotificationQuietHoursCallback.ErrorCode e) {
		Log.e(task.aty.pageName, "----dev----设置会话通知周期-oonError:"
				+ e.getValue());
	}
}
