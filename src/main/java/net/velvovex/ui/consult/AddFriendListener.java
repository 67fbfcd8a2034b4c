package net.velvovex.ui.consult;

import android.content.Intent;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.FriendUtils;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * The chat button's follow (needed before chatting) succeeded: the button shows the followed
 * state, the change is broadcast and the chat opens.
 */
final class AddFriendListener implements JsonCallback {

	final ConsultDetailAty2 activity;

	AddFriendListener(ConsultDetailAty2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		activity.userInfo.setChatUserId(activity.consultId);
		activity.userInfo.setChatUserName(activity.nickNameView.getText().toString());
		activity.focusButton.setText("取消关注");
		activity.focusButton.setBackgroundResource(R.color.gray_no_focus);

		Intent intent = new Intent();
		intent.setAction("net.velvovex.friend.add");
		activity.sendBroadcast(intent);

		// As in the followed branch of the chat button: the text passed in for the consultant
		// goes with a browse notice.
		if (!(activity.sendText == null || activity.sendText.length() == 0)) {
			FriendUtils.sendBrowseNotice(activity.consultId + "", activity.sendText);
		}
		ConsultDetailAty2.openChat(activity);
	}

	@Override
	public void onError(int errCode, String error) {
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity, error);
	}
}
