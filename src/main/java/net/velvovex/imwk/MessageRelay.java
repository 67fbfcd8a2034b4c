package net.velvovex.imwk;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageListener;

import java.util.List;

/**
 * Registered once with WuKong; hands each event to the manager's current listeners, so a listener
 * set again replaces the old one instead of adding to it.
 */
final class MessageRelay implements MessageListener {

	final WKChatManager chat;

	MessageRelay(WKChatManager chat) {
		this.chat = chat;
	}

	@Override
	public final void onAdded(List<Message> messages, MessageListener.DataType type) {
		if (chat.syncListener != null) {
			chat.syncListener.onAdded(messages, type);
		}
		if (chat.conversationListener != null) {
			chat.conversationListener.onAdded(messages, type);
		}
	}

	@Override
	public final void onChanged(List<Message> messages) {
		if (chat.syncListener != null) {
			chat.syncListener.onChanged(messages);
		}
		if (chat.conversationListener != null) {
			chat.conversationListener.onChanged(messages);
		}
	}

	@Override
	public final void onRemoved(List<Message> messages) {
		if (chat.syncListener != null) {
			chat.syncListener.onRemoved(messages);
		}
		if (chat.conversationListener != null) {
			chat.conversationListener.onRemoved(messages);
		}
	}
}
