/* Stand-in for WuKong IM's (com.alibaba.wukong.im) single conversation, held in memory. */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
	private final String id;
	final long memberA;
	final long memberB;
	// in send order
	final List<Message> messages = new ArrayList<Message>();
	// messages delivered to the signed-in receiver and not yet read
	int unreadCount;

	Conversation(long memberA, long memberB) {
		this.memberA = memberA;
		this.memberB = memberB;
		this.id = memberA + ":" + memberB;
	}

	public String conversationId() {
		return id;
	}

	public void resetUnreadCount() {
		unreadCount = 0;
	}

	/** Drops the conversation and its messages from the store. */
	public void removeAndClearMessage() {
		messages.clear();
		unreadCount = 0;
		IMEngine.getIMService(ConversationService.class).remove(this);
	}

	/** The in-memory store is always current: nothing to fetch. */
	public void sync() {
	}

	/** Answers the message of this conversation that has the message id. */
	public void getMessage(long messageId, Callback<Message> callback) {
		for (Message m : messages) {
			if (m.messageId() == messageId) {
				callback.onSuccess(m);
				return;
			}
		}
		callback.onException("404", "no such message");
	}

	/** Answers up to count messages older than from (the latest ones when from is null), oldest first. */
	public void listPreviousMessages(Message from, int count, Callback<List<Message>> callback) {
		List<Message> older = new ArrayList<Message>();
		for (Message m : messages) {
			if (from == null || m.localId() < from.localId()) {
				older.add(m);
			}
		}
		int start = Math.max(0, older.size() - count);
		callback.onSuccess(new ArrayList<Message>(older.subList(start, older.size())));
	}
}
