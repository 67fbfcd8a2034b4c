/*
 * Handles an incoming message by wrapping it with the fragment's createMessage. Only a non-null
 * result whose conversation id matches the open conversation is attached and appended to the list;
 * any other message is dropped here.
 */
package net.velvovex.im.controller;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.imkit.model.ChatMessage;
import net.velvovex.im.listener.MessageListener2;

final class MessageReceiveListener implements MessageListener2 {

	final ChatFragment fragment;

	MessageReceiveListener(ChatFragment fragment) {
		this.fragment =  fragment;
	}

	@Override
	public final void onMessage(Message2 message) {
		ChatMessage msg = fragment.createMessage(message);

		if (msg != null) {
			if (msg.getConversationId().equals(this.fragment.conversation.getConversationId())) {
				this.fragment.attachMessage(msg);
				this.fragment.adapter.addMessage(msg);
			}
		}
	}

}
