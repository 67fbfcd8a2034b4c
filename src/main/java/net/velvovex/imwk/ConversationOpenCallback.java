/*
 * Opens a one-to-one chat once the IM library returns a conversation. On success it stores the
 * user and conversation on the shared WKChatManager, resets that user's unread count, syncs the
 * conversation and starts SingleChatActivity. On failure it logs the error and, for one error
 * code, shows a toast.
 */
package net.velvovex.imwk;

import android.content.Context;
import android.content.Intent;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.controller.SingleChatActivity;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

final class ConversationOpenCallback implements Callback {

	final WKChatManager manager;
	final XIMUser user;
	final Context context;

	ConversationOpenCallback(final WKChatManager manager, final XIMUser user, Context context) {
		this.manager = manager;
		this.user = user;
		this.context = context;
	}

	@Override
	public final void onProgress(Object conversation, int progress) {
	}

	@Override
	public final void onSuccess(Object conversation) {
		Conversation con = (Conversation) conversation;
		// These manager fields are set before the activity starts, so code that reads
		// manager.conversation later, such as SendMessageCallback2, sees this conversation.
		manager.currentUser = user;
		manager.conversation = con;
		manager.resetUnreadCount("" + user.getImId());
		manager.conversation.sync();
		Intent intent = new Intent(context, SingleChatActivity.class);
		intent.putExtra("targetId", user.getImId());
		// The activity receives the target id, the user object itself and the conversation id.
		intent.putExtra("targetUser", user);
		intent.putExtra("conversationId", con.conversationId());
		context.startActivity(intent);

	}

	@Override
	public final void onException(String code, String reason) {
		Logger.log(manager.tag, "error:" + code + "," + reason);
		if (code.equals("101004")) {
			ToastUtil.show(manager.context, "IM连接失败，请重新登录");
		}
	}

}
