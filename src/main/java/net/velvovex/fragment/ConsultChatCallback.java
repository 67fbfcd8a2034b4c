/*
 * Decides what happens when a consultant's chat action fires, branching on the logged-in user's
 * type. Type 1 users record an analytics event and store the target as the current chat partner.
 * They then open chat at once when already friends, or first send an ADD_FRIEND request whose
 * FriendRequestCallback opens chat on success. Types 2 and 3 get a notice, and any other type is
 * sent to LoginAty.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.api.FriendProcessor;
import net.velvovex.bean.UserBean;
import net.velvovex.callback.TripleStringCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.NotificationHelper;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.FriendUtils;
import net.velvovex.util.Logger;

final class ConsultChatCallback implements TripleStringCallback {
	final HKConsultListFragment fragment;

	ConsultChatCallback(HKConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChat(String userId, String userName, String avatar) {
		int userType = AppManager.getApp().getUserInfo().getType();
		if (userType == 1) {
			ChatManager.getInstance();
			Map<String, String> sensorMap = new HashMap<String, String>();
			sensorMap.put("consult_list_chat", "找顾问-顾问列表-"
					+ fragment.mUserInfo.getUserId());
			MobclickAgent
					.onEvent(fragment.mActivity, "consult_list_chat", sensorMap);

			// userId must be numeric, because Long.parseLong throws NumberFormatException
			// otherwise, before any chat work starts.
			fragment.mUserInfo.setChatUserId(Long.parseLong(userId));
			fragment.mUserInfo.setChatUserName(userName);
			UserBean prefs = AppManager.getApp().getUserInfo();
			ChatManager.getInstance();
			NotificationHelper.resolveUser(fragment.activity,
					prefs.getUserId() + "");

			ChatManager.getInstance();
			new XIMUser(userId, userName, avatar);
			if (FriendUtils.isFriend(fragment.mActivity, userId)) {
				Logger.log(fragment.TAG, "contentTitle: "
						+ fragment.consultText);
				// The browse notice goes out only when the fragment carries a non-empty
				// consultText; the chat login happens either way.
				if (!TextUtils.isEmpty(fragment.consultText)) {
					FriendUtils.sendBrowseNotice(userId,
							fragment.consultText);
				}
				ChatManager.getInstance().login(fragment.mActivity, new XIMUser(
						userId, userName, avatar));
			} else {
				// Non-friends take the asynchronous path, so their chat login depends on the
				// add-friend request succeeding.
				new FriendProcessor()
				.setRequestType(FriendProcessor.FriendRequestType.ADD_FRIEND)
						.setDestUserId(Long.parseLong(userId))
						.setListener(new FriendRequestCallback(this, userId, userName, avatar)).execute();
			}
			
		} else if (userType == 2 || userType == 3) {
			fragment.toast("暂未开通顾问间的互相咨询");
		} else {
			fragment.toast("请登录");
			Intent intent = new Intent(fragment.mActivity, LoginAty.class);
			fragment.startActivity(intent);
		}
	}
}
