package net.velvovex.imwk;

import net.velvovex.util.ToastUtil;
import net.velvovex.im.IMCallback;

final class LoginErrorHandler implements IMCallback.ConnectionListener {

	final WKChatManager chat;
	
	LoginErrorHandler(WKChatManager chat){
		this.chat=chat;
	}
	
	@Override
	public final void onConnected() {}
	
	@Override
	public final void onConnectError(String msg) {}
	
	@Override
	public final void onKicked(String msg) {
		ToastUtil.show(chat.context, msg);
	}
}
