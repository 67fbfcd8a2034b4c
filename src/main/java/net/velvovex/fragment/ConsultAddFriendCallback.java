/*
 * Finishes a chat request once the follow call returns: on success the consultant gets a follow
 * notice and the chat opens with them; on failure the server message is shown.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.util.FriendUtils;

import org.json.JSONObject;

/** The consultant is now followed: notify them and open the chat. */
final class ConsultAddFriendCallback implements JsonCallback {
	final ConsultChatClickListener parent;
	final String userId;
	final String userName;
	final String userAvatar;

	ConsultAddFriendCallback(ConsultChatClickListener parent, String userId, String userName,
			String userAvatar) {
		this.parent = parent;
		this.userId = userId;
		this.userName = userName;
		this.userAvatar = userAvatar;
	}

	@Override
	public void onSuccess(JSONObject response) {
		FriendUtils.sendFollowNotice(userId);
		// The chat opens only after the follow has succeeded, with the name and avatar kept from
		// the click.
		ChatManager.getInstance().login(parent.fragment.mActivity,
				new XIMUser(userId, userName, userAvatar));
	}

	@Override
	public void onError(int code, String message) {
		parent.fragment.toast(message);
	}
}
