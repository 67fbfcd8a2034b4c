/*
 * Completes the add-friend request that ConsultChatCallback starts for a consultant who is not yet
 * a friend. On success it may send a message naming the fragment's consultText, then sends a
 * follow notice and opens chat with the stored user. On failure it only shows the error.
 */
package net.velvovex.fragment;

import android.text.TextUtils;

import net.velvovex.callback.JsonCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.Peer;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.util.FriendUtils;

import org.json.JSONObject;

final class FriendRequestCallback implements JsonCallback {
	final ConsultChatCallback parent;
	final String userId;
	final String userName;
	final String userAvatar;
	
	FriendRequestCallback(ConsultChatCallback parent,
			String userId, String userName,
			String userAvatar) {
		this.parent = parent;
		this.userId = userId;
		this.userName = userName;
		this.userAvatar = userAvatar;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// The message is sent only when consultText is non-empty; the follow notice and the chat
		// login run either way.
		if (!TextUtils.isEmpty(parent.fragment.consultText)) {
			ChatManager chatManager = ChatManager.getInstance();
			Peer peer = new Peer("来自“" + parent.fragment.consultText
					+ "”的浏览客户");
			new ChatSentCallback(this);
			chatManager.sendMessageBean(userId, peer);
		}
		FriendUtils.sendFollowNotice(userId);
		ChatManager.getInstance().login(parent.fragment.mActivity,
				new XIMUser(userId, userName, userAvatar));
	}

	@Override
	public void onError(int code, String message) {
		parent.fragment.toast(message);
	}
}
