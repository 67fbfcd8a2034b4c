package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import net.velvovex.im.bean.Message2;

final class SendProgressCallback implements Callback {
	final Message2 sentMessage;
	final SendMessageCallback parent;

	SendProgressCallback(SendMessageCallback send,Message2 sentMessage) {
		this.parent=send;
		this.sentMessage = sentMessage;
	}

	@Override
	public final void onProgress(Object data, int progress) {
		Message message = (Message) data;
		Message2 m = Message2.copy(sentMessage);
		m.setSenderId("" + message.senderId());
		m.setMsgId(this.parent.manager.conversation
				.conversationId());
		m.setTimestamp(message.createdAt());
		m.setContent("" + message.localId());
		m.setConversationId(message.messageId()
				+ "");
		m.setType(12);
		this.parent.listener.sending(m);
	}

	@Override
	public final void onSuccess(Object data) {
		Message message = (Message) data;
		Message2 m = Message2.copy(sentMessage);
		m.setSenderId("" + message.senderId());
		m.setMsgId(this.parent.manager.conversation.conversationId());
		m.setTimestamp(message.createdAt());
		m.setContent("" + message.localId());
		m.setConversationId(message.messageId() + "");
		m.setType(13);
		this.parent.listener.success(m);
	}

	@Override
	public final void onException(String code, String reason) {
		Message2 m = Message2.copy(sentMessage);
		this.parent.listener.fail(m);
	}
	
}
