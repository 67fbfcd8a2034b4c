package net.velvovex.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.api.FriendProcessor;
import net.velvovex.callback.TripleStringCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.FriendUtils;

/**
 * Chat button of a mainland consultant row, as the HK list does it: a customer chats at once with
 * a followed consultant, or follows first (cmd 1015); consultants cannot chat with each other, and
 * a guest is sent to log in.
 */
final class ConsultChatClickListener implements TripleStringCallback {
	final CNConsultListFragment fragment;

	ConsultChatClickListener(CNConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChat(String userId, String userName, String avatar) {
		int userType = fragment.mUserInfo.getType();
		if (userType == 1) {
			Map<String, String> sensorMap = new HashMap<String, String>();
			sensorMap.put("consult_list_chat", "找顾问-顾问列表-" + fragment.mUserInfo.getUserId());
			MobclickAgent.onEvent(fragment.mActivity, "consult_list_chat", sensorMap);

			if (FriendUtils.isFriend(fragment.mActivity, userId)) {
				if (!TextUtils.isEmpty(fragment.sendToConsultText)) {
					FriendUtils.sendBrowseNotice(userId, fragment.sendToConsultText);
				}
				ChatManager.getInstance().login(fragment.mActivity, new XIMUser(userId, userName, avatar));
			} else {
				new FriendProcessor()
						.setRequestType(FriendProcessor.FriendRequestType.ADD_FRIEND)
						.setDestUserId(Long.parseLong(userId))
						.setListener(new ConsultAddFriendCallback(this, userId, userName, avatar)).execute();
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
