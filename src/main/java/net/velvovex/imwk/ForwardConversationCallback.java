package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import net.velvovex.im.listener.ActionListener;

final class ForwardConversationCallback implements Callback {
    final ActionListener listener;
	final Message message;
	final WKChatManager chat;
	
	ForwardConversationCallback(WKChatManager chat,Message message,ActionListener listener){
		this.chat=chat;
		this.message=message;
		this.listener=listener;
	}
	
	@Override
	public final void onProgress(Object data,
			int progress) {
	}

	@Override
	public final void onSuccess(Object data) {
		Conversation conversation = (Conversation) data;
		message.sendTo(conversation, new ForwardAckCallback(this));
	}

	@Override
	public final void onException(String code,
			String reason) {
	}
}
