package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import java.util.Iterator;
import java.util.List;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.listener.MessageListListener;

final class LoadMessagesCallback implements Callback {
	final MessageListListener listener;
	final List messages;
	final WKChatManager chat;

	LoadMessagesCallback(WKChatManager chat, List messages, MessageListListener listener) {
		this.chat = chat;
		this.messages = messages;
		this.listener = listener;
	}

	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	public final void onSuccess(Object data) {
		@SuppressWarnings("unchecked")
		List<Message> loaded = (List<Message>) data;
		Iterator<Message> iterator = loaded.iterator();
		while (iterator.hasNext()) {
			Message message = iterator.next();
			Message2 p = MessageConverter.fromMessage(message);
			messages.add(p);
		}
		listener.onLoaded(messages);
	}

	@Override
	public final void onException(String code,
			String reason) {
		listener.onEmpty();
	}
	
}
