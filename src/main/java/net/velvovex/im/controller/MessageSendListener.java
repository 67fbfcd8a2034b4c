/*
 * Passes send progress to the chat fragment: sending adds the outgoing message to the list, and
 * both success and failure pass the updated message to updateMessage so its status redraws.
 */
package net.velvovex.im.controller;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.listener.SendStatusListener;

final class MessageSendListener implements SendStatusListener {

	final ChatFragment fragment;

	MessageSendListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void success(Message2 message) {
		this.fragment.updateMessage(message);
	}

	@Override
	public final void sending(Message2 message) {
		this.fragment.addMessage(message);
	}

	@Override
	public final void fail(Message2 message) {
		this.fragment.updateMessage(message);
	}

}
