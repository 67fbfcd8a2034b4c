/* Stand-in for Rong IM's (io.rong.imlib) client: the message base class and quiet-hours callbacks. */
package io.rong.imlib;

import android.os.Parcelable;

public class RongIMClient {

	private RongIMClient() {
	}

	/** A custom message: its type name comes from its MessageTag, its body from encode(). */
	public abstract static class MessageContent implements Parcelable {
		public abstract byte[] encode();
	}

	public interface GetConversationNotificationQuietHoursCallback {
		// the stand-in never fails
		enum ErrorCode {
		}

		void onSuccess(String startTime, int spanMinutes);

		void onError(ErrorCode e);
	}

	public interface SetConversationNotificationQuietHoursCallback {
		// the stand-in never fails
		enum ErrorCode {
			;

			public int getValue() {
				return ordinal();
			}
		}

		void onSuccess();

		void onError(ErrorCode e);
	}

	public interface RemoveConversationNotificationQuietHoursCallback {
		// the stand-in never fails
		enum ErrorCode {
			;

			public int getValue() {
				return ordinal();
			}
		}

		void onSuccess();

		void onError(ErrorCode e);
	}
}
