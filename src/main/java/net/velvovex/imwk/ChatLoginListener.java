package net.velvovex.imwk;

import android.content.Context;

import net.velvovex.im.IMCallback;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.util.ToastUtil;

/**
 * Opens the chat with the user once the WuKong login has succeeded.
 */
final class ChatLoginListener implements IMCallback.ConnectionListener {

	final WKChatManager chat;
	final XIMUser user;
	final Context context;

	ChatLoginListener(WKChatManager chat, XIMUser user, Context context) {
		this.chat = chat;
		this.user = user;
		this.context = context;
	}

	@Override
	public final void onConnected() {
		chat.openConversation(context, user);
	}

	@Override
	public final void onConnectError(String error) {
		ToastUtil.show(context, error);
	}

	@Override
	public final void onKicked(String error) {
		ToastUtil.show(context, error);
	}
}
