package net.velvovex.presenter.consult;

import android.app.Activity;
import android.content.Intent;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.FriendProcessor;
import net.velvovex.bean.UserBean;
import net.velvovex.callback.JsonCallback;
import net.velvovex.callback.TripleStringCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.FriendUtils;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * Chat button of a consultant row: a customer chats at once with a followed consultant, or
 * follows first (cmd 1015) and chats when that succeeds; consultants cannot chat with each other,
 * and a guest is sent to log in.
 */
final class ConsultChatListener implements TripleStringCallback, JsonCallback {

	final Activity activity;
	/** the consultant being followed before the chat */
	XIMUser pending = null;

	ConsultChatListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onChat(String userId, String userName, String avatar) {
		UserBean user = AppManager.getApp().getUserInfo();
		if (user.getType() == 1) {
			if (FriendUtils.isFriend(activity, userId)) {
				ChatManager.getInstance().login(activity, new XIMUser(userId, userName, avatar));
			} else {
				pending = new XIMUser(userId, userName, avatar);
				new FriendProcessor().setRequestType(FriendProcessor.FriendRequestType.ADD_FRIEND)
						.setDestUserId(Long.parseLong(userId)).setListener(this).execute();
			}
		} else if (user.getType() == 2 || user.getType() == 3) {
			ToastUtil.show(activity, "暂未开通顾问间的咨询，敬请期待");
		} else {
			ToastUtil.show(activity, R.string.toast_before_login);
			activity.startActivity(new Intent(activity, LoginAty.class));
		}
	}

	@Override
	public void onSuccess(JSONObject response) {
		FriendUtils.sendFollowNotice(pending.getImId());
		ChatManager.getInstance().login(activity, pending);
	}

	@Override
	public void onError(int code, String message) {
		ToastUtil.show(activity, message);
	}
}
