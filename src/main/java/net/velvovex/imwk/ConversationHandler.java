package net.velvovex.imwk;

import android.os.Bundle;
import android.os.Handler;

import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.MessageBuilder;

final class ConversationHandler extends Handler {
	final WKChatManager chat;
	
	ConversationHandler(WKChatManager chat){
		this.chat=chat;
	}
	
	@Override
	public final void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String content = data.getString("extra");
		int type = 1;
		final com.alibaba.wukong.im.Message message;
		if (content == null || content.length() == 0) {
			return;
		}
		message = IMEngine.getIMService(MessageBuilder.class)
				.buildTextMessage(content);
		
		IMEngine.getIMService(ConversationService.class).createConversation(
				new ConversationCreatedCallback(this,message), null, null,
				null, type, Long.valueOf(data.getLong("imId")));
	}
}
