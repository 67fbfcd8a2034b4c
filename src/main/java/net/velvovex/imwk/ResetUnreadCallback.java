/*
 * Given a fetched conversation, zeroes its unread count and then removes and clears its messages.
 * Failures are only logged under the manager's tag.
 */
package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import net.velvovex.util.Logger;

final class ResetUnreadCallback implements Callback {

	final WKChatManager manager;

	ResetUnreadCallback(WKChatManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onProgress(Object conversation, int progress) {
	}

	@Override
	public final void onSuccess(Object conversation) {
		Conversation con = (Conversation) conversation;
		con.resetUnreadCount();
		con.removeAndClearMessage();
	}

	@Override
	public final void onException(String code, String reason) {
		Logger.log(manager.tag, "resetUnreadCount onException：" + code + "," + reason);
	}

}
