/*
 * Serves as both the follow request's callback and ChatManager's subscribe listener for
 * ConsultDetailAty2. On success the button switches to unfollow text and a grey background, and a
 * friend.add broadcast is sent. It then subscribes to the consultant, and onDone logs the
 * analytics event and sends the notice. An error only closes the dialog and shows its text.
 */
package net.velvovex.ui.consult;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.im.listener.ActionListener;
import net.velvovex.callback.JsonCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.util.FriendUtils;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * The follow button's follow succeeded: the button shows the followed state, the change is
 * broadcast, and once the chat subscription is done the consultant gets the follow notice.
 */
final class FollowListener implements JsonCallback, ActionListener {

	final ConsultDetailAty2 activity;

	FollowListener(ConsultDetailAty2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		activity.focusButton.setText("取消关注");
		activity.focusButton.setBackgroundResource(R.color.gray_no_focus);

		Intent intent = new Intent();
		intent.setAction("net.velvovex.friend.add");
		activity.sendBroadcast(intent);

		// Passing this as the listener means the notice in onDone goes out only after the
		// subscription finishes.
		ChatManager.getInstance().subscribe("" + activity.consultId, this);
	}

	@Override
	public void onError(int errCode, String error) {
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity, error);
	}

	@Override
	public void onDone() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("onsent_add_friend", "发送消息_添加好友");
		MobclickAgent.onEvent(activity, "onsent_add_friend", map);
		// The consultant is addressed by consultId as a string, the same key that subscribe uses.
		FriendUtils.sendFollowNotice("" + activity.consultId);
	}
}
