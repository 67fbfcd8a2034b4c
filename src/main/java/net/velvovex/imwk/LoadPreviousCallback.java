package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import java.util.List;

import net.velvovex.im.listener.MessageListListener;

final class LoadPreviousCallback implements Callback {
	final List messages;
	final MessageListListener listener;
	final WKChatManager chat;
	LoadPreviousCallback(WKChatManager chat,List messages, MessageListListener listener) {
		this.chat=chat;
		this.messages = messages;
		this.listener = listener;
	}
	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	public final void onSuccess(Object data) {
		Message message = (Message) data;
		this.chat.conversation.listPreviousMessages(message, 10, new PreviousMessagesCallback(this));
	}

	@Override
	public final void onException(String code, String reason) {
	}
	
}
