package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import net.velvovex.callback.ResultCallback;

final class DeleteMessageCallback implements Callback {
	final ResultCallback listener;
	final String messageId;
	final WKChatManager chat;
	DeleteMessageCallback(WKChatManager chat,ResultCallback listener,String messageId){
		this.chat=chat;
		this.listener=listener;
		this.messageId=messageId;
	}
	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	public final void onSuccess(Object data) {
		Message message = (Message) data;
		message.delete(new DeleteResultCallback(this));
	}

	@Override
	public final void onException(String code, String reason) {
	}
}
