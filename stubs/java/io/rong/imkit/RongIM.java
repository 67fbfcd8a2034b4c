/* Stand-in for Rong IM's IMKit entry (io.rong.imkit): keeps the notification quiet hours in memory. */
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

public class RongIM {
	private static final RongIM INSTANCE = new RongIM();

	// "HH:mm:ss"; null when no quiet hours are set
	private String quietStart;
	private int quietSpanMinutes;

	private RongIM() {
	}

	/** Never null: the stand-in needs no init or connect. */
	public static RongIM getInstance() {
		return INSTANCE;
	}

	public void getConversationNotificationQuietHours(
			RongIMClient.GetConversationNotificationQuietHoursCallback callback) {
		callback.onSuccess(quietStart, quietSpanMinutes);
	}

	public void setConversationNotificationQuietHours(String startTime, int spanMinutes,
			RongIMClient.SetConversationNotificationQuietHoursCallback callback) {
		quietStart = startTime;
		quietSpanMinutes = spanMinutes;
		callback.onSuccess();
	}

	public void removeConversationNotificationQuietHours(
			RongIMClient.RemoveConversationNotificationQuietHoursCallback callback) {
		quietStart = null;
		quietSpanMinutes = 0;
		callback.onSuccess();
	}
}
