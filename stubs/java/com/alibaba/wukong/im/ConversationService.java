/* Stand-in for WuKong IM's (com.alibaba.wukong.im) conversation service: conversations live in memory. */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationService {
	private final Map<String, Conversation> conversations = new HashMap<String, Conversation>();
	private final List<MessageListener> listeners = new ArrayList<MessageListener>();

	ConversationService() {
	}

	/**
	 * Answers the single conversation of the signed-in user with openIds[0], made the first time
	 * it is asked for; its id is "smallerId:largerId". Title, icon, first message and type are
	 * not kept.
	 */
	public void createConversation(Callback<Conversation> callback, String title, String icon,
			Message sysMsg, int type, Long... openIds) {
		if (!IMEngine.signedIn) {
			callback.onException("101004", "IM not connected");
			return;
		}
		long self = IMEngine.openId;
		long other = openIds[0].longValue();
		long a = Math.min(self, other);
		long b = Math.max(self, other);
		Conversation conversation = conversations.get(a + ":" + b);
		if (conversation == null) {
			conversation = new Conversation(a, b);
			conversations.put(conversation.conversationId(), conversation);
		}
		callback.onSuccess(conversation);
	}

	/** Registers a listener for added, changed and removed messages. */
	public void addMessageListener(MessageListener listener) {
		listeners.add(listener);
	}

	void remove(Conversation conversation) {
		conversations.remove(conversation.conversationId());
	}

	/** Gives the user the messages others sent them that they have not been given yet. */
	void deliverPending(long openId) {
		List<Message> pending = new ArrayList<Message>();
		for (Conversation conversation : conversations.values()) {
			if (conversation.memberA != openId && conversation.memberB != openId) {
				continue;
			}
			for (Message m : conversation.messages) {
				if (!m.delivered && m.senderId() != openId && m.status() == Message.MessageStatus.SENT) {
					m.delivered = true;
					conversation.unreadCount++;
					pending.add(m);
				}
			}
		}
		if (!pending.isEmpty()) {
			notifyAdded(pending);
		}
	}

	void notifyAdded(List<Message> messages) {
		for (MessageListener listener : new ArrayList<MessageListener>(listeners)) {
			listener.onAdded(messages, MessageListener.DataType.NORMAL);
		}
	}

	void notifyChanged(List<Message> messages) {
		for (MessageListener listener : new ArrayList<MessageListener>(listeners)) {
			listener.onChanged(messages);
		}
	}

	void notifyRemoved(List<Message> messages) {
		for (MessageListener listener : new ArrayList<MessageListener>(listeners)) {
			listener.onRemoved(messages);
		}
	}
}
