/* Stand-in for Rong IM's (io.rong.imlib) client: the message base class, quiet-hours callbacks and
   the text messages of the private conversations, kept in memory. */
package io.rong.imlib;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
	private static final RongIMClient INSTANCE = new RongIMClient();

	// target id -> texts sent to it, oldest first
	private final Map<String, List<String>> conversations = new HashMap<String, List<String>>();

	private RongIMClient() {
	}

	public static RongIMClient getInstance() {
		return INSTANCE;
	}

	/** The texts of the private conversation with the target, oldest first. */
	public synchronized List<String> getHistoryMessages(String targetId) {
		List<String> texts = conversations.get(targetId);
		return texts == null ? new ArrayList<String>() : new ArrayList<String>(texts);
	}

	/** Sends a text in the private conversation with the target; it is kept in the history. */
	public synchronized void sendMessage(String targetId, String text) {
		List<String> texts = conversations.get(targetId);
		if (texts == null) {
			texts = new ArrayList<String>();
			conversations.put(targetId, texts);
		}
		texts.add(text);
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
