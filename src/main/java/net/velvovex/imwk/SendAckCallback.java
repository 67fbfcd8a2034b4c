package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.listener.SendStatusListener;

final class SendAckCallback implements Callback {
	final SendStatusListener listener;
	final Message2 sentMessage;
	final WKChatManager chat;

	SendAckCallback(WKChatManager chat, Message2 sentMessage,
			SendStatusListener listener) {
		this.chat = chat;
		this.sentMessage = sentMessage;
		this.listener = listener;
	}
	@Override
	public final void onProgress(Object data, int progress) {
	}
	@Override
	public final void onSuccess(Object data) {
		Message message = (Message) data;
		Message2 m = Message2.copy(sentMessage);
		m.setSenderId("" + message.senderId());
		m.setMsgId(this.chat.conversation
				.conversationId());
		m.setTimestamp(message.createdAt());
		m.setContent("" + message.localId());
		m.setConversationId(message.messageId()
				+ "");
		m.setType(13);
		listener.success(m);
	}
	@Override
	public final void onException(String code, String reason) {
		Message2 m = Message2.copy(sentMessage);
		listener.fail(m);
	}
}
