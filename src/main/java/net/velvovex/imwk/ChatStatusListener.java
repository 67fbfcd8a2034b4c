package net.velvovex.imwk;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.controller.SingleChatActivity;
import net.velvovex.im.listener.SendStatusListener;

final class ChatStatusListener implements SendStatusListener {
	final SingleChatActivity chatActivity;
	
	ChatStatusListener(SingleChatActivity aty){
		this.chatActivity=aty;
	}
	
	@Override
	public final void success(Message2 m) {
	}

	@Override
	public final void sending(Message2 m) {
	}

	@Override
	public final void fail(Message2 m) {
	}
}
