package net.velvovex.imwk;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.controller.SingleChatActivity;
import net.velvovex.im.listener.MessageListener2;

final class ChatSendListener implements MessageListener2 {
	final SingleChatActivity chatActivity;
	ChatSendListener(SingleChatActivity aty){
		this.chatActivity=aty;
	}
	@Override
	public final void onMessage(Message2 m) {}
}
