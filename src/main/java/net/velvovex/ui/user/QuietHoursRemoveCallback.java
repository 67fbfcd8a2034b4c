/*
 * Handles the result of clearing quiet hours in the IM client. On success it posts message 2 to
 * MuteNotificationsAty.messageHandler, which resets the time views and removes disturb_set. On
 * failure it only logs the error value and leaves the page as it is.
 */
package net.velvovex.ui.user;

import android.os.Message;
import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * 移除会话的消息提醒状态回调
 * 
 *
 */
final class QuietHoursRemoveCallback implements
		RongIMClient.RemoveConversationNotificationQuietHoursCallback {
	// QuietHoursRemoveTask
	final QuietHoursRemoveTask task;

	QuietHoursRemoveCallback(QuietHoursRemoveTask outer) {
		task = outer;
	}

	/**
	 * onSuccess
	 */
	@Override
	public final void onSuccess() {
		Log.e(task.aty.pageName, "----dev----移除会话通知周期-onSuccess");
		Message message = Message.obtain();
		message.what = 2;
		task.aty.messageHandler.sendMessage(message);
	}

	/**
	 * onError
	 * 
	 * @param e
	 *            ErrorCode
	 */
	@Override
	public final void onError(RongIMClient.RemoveConversationNotificationQuietHoursCallback.ErrorCode e) {
		Log.e(task.aty.pageName, "----dev-----移除会话通知周期-oonError:"
				+ e.getValue());
	}
}
