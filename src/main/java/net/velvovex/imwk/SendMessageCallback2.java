/*
 * Reports each stage of one outgoing message to a SendStatusListener. Every callback starts from
 * Message2.copy(bean) rather than editing bean. Progress and success fill in what the library
 * returned: the sender, the conversation id from the manager, the timestamp, the local id in
 * content and the server id in conversationId.
 */
package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.listener.SendStatusListener;

final class SendMessageCallback2 implements Callback {

	final WKChatManager manager;
	final Message2 bean;
	final SendStatusListener listener;

	SendMessageCallback2(final WKChatManager manager, final Message2 bean, final SendStatusListener listener) {
		this.manager = manager;
		this.bean = bean;
		this.listener = listener;
	}

	@Override
	public final void onProgress(Object responseMessage, int code) {

		Message msg = (Message) responseMessage;
		Message2 message2 = Message2.copy(bean);
		message2.setSenderId(msg.senderId() + "");
		// manager.conversation must be set before a send starts, as ConversationOpenCallback does;
		// otherwise this dereference throws a NullPointerException.
		message2.setMsgId(manager.conversation.conversationId());
		message2.setTimestamp(msg.createdAt());
		message2.setContent(msg.localId() + "");
		message2.setConversationId(msg.messageId() + "");
		// Type 12 marks sending and 13 marks sent, the same codes MessageConverter uses. The
		// listener can find the chat row by the local id stored in content.
		message2.setType(12);
		listener.sending(message2);
	}

	@Override
	public final void onSuccess(Object responseMessage) {

		Message msg = (Message) responseMessage;
		Message2 message2 = Message2.copy(bean);
		message2.setSenderId(msg.senderId() + "");
		message2.setMsgId(manager.conversation.conversationId());
		message2.setTimestamp(msg.createdAt());
		message2.setContent(msg.localId() + "");
		message2.setConversationId(msg.messageId() + "");
		message2.setType(13);
		listener.success(message2);
	}

	@Override
	public final void onException(String code, String reason) {
		// No library message is passed on failure, so the listener gets a copy that carries only
		// the bean's original fields.
		Message2 message2 = Message2.copy(bean);
		listener.fail(message2);
	}

}
