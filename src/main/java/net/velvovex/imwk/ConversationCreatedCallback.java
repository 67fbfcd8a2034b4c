package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

final class ConversationCreatedCallback implements Callback{
	final Message message;
	final ConversationHandler parent;
	
	ConversationCreatedCallback(ConversationHandler parent,Message msg){
		this.parent=parent;
		this.message=msg;
	}
	@Override
	public final void onProgress(Object data,
			int progress) {
		
	}
	@Override
	public final void onSuccess(Object data) {
		Conversation conversation = (Conversation) data;
		message.sendTo(conversation, new NoopCallback(this));
	}
	@Override
	public final void onException(String code,
			String reason){
	}
}
