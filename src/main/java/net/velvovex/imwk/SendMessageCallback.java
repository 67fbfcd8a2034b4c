package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.listener.SendStatusListener;

final class SendMessageCallback implements Callback {
	final SendStatusListener listener;
	final WKChatManager manager;

	SendMessageCallback(WKChatManager manager,SendStatusListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	public final void onSuccess(Object data) {
		Message message = (Message) data;
		final Message2 p = MessageConverter.fromMessage(message);
		message.sendTo(this.manager.conversation,
				new SendProgressCallback(this, p));
	}

	@Override
	public final void onException(String code, String reason) {
	}
	
}
