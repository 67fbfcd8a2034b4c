/*
 * Handles the outcome of a FriendUtils operation for a FriendProcessor. On success it appends
 * processor.destUserId to the current user's chat-user list and saves the user info, then passes
 * the stored response JSON to the processor. On error it forwards the code and message unchanged.
 */
package net.velvovex.api;

import net.velvovex.AppManager;
import net.velvovex.util.FriendUtils;

import org.json.JSONObject;

final class FriendCallback implements FriendUtils.FriendListener {

	final FriendProcessor processor;
	final JSONObject data;

	FriendCallback(FriendProcessor processor, JSONObject data) {
		this.processor = processor;
		this.data = data;
	}

	@Override
	public final void onComplete() {
		// 更新关注了的用户列表
		AppManager.getApp().getUserInfo().getChatUser().appendUser("" + processor.destUserId);
		// 保存用户数据
		AppManager.getApp().saveUserInfo(AppManager.getApp().getUserInfo());

		// The listener receives data only after the user info has been saved, so it already sees
		// the updated list.
		processor.deliverToListener(data);
	}

	@Override
	public final void onError(int errorCode, String errorMsg) {
		processor.deliverError(errorCode, errorMsg);
	}

}
