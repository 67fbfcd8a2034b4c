/*
 * Serves as both the confirm popup's listener and the unfollow request's callback for
 * ConsultDetailAty2. Confirm shows the loading dialog and sends a FriendProcessor DELETE_FRIEND
 * request for consultId. The popup stays open until the result arrives. Success logs an analytics
 * event with the user's id and resets the follow button. It also broadcasts friend.delete and
 * clears the consultant's unread count in ChatManager.
 */
package net.velvovex.ui.consult;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.api.FriendProcessor;
import net.velvovex.callback.JsonCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.widget.ConfirmPopup;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * The unfollow confirmation: confirm sends the unfollow and, on success, the button shows the
 * follow state again; both outcomes close the popup. Cancel only closes it.
 */
final class UnfollowDialogListener implements ConfirmPopup.ConfirmListener, JsonCallback {

	final ConsultDetailAty2 activity;

	UnfollowDialogListener(ConsultDetailAty2 activity) {
		this.activity = activity;
	}

	@Override
	public void OnConfirmClick() {
		activity.loadingDialog.show();
		// This object is the request's callback, so the onSuccess and onError below answer this
		// request.
		new FriendProcessor().setRequestType(FriendProcessor.FriendRequestType.DELETE_FRIEND)
				.setDestUserId(activity.consultId).setCallback(this).execute();
	}

	@Override
	public void OnCancelClick() {
		// Cancel sends no request and leaves the loading dialog untouched.
		activity.popup.popupWindow.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("consult_detail_delete", "找顾问-顾问详情-取消关注-" + activity.userInfo.getUserId());
		MobclickAgent.onEvent(activity, "consult_detail_delete", map);

		activity.loadingDialog.dismiss();
		activity.popup.popupWindow.dismiss();
		activity.focusButton.setText("添加关注");
		activity.focusButton.setBackgroundResource(R.color.blue_navigation_btn);

		Intent intent = new Intent();
		intent.setAction("net.velvovex.friend.delete");
		activity.sendBroadcast(intent);
		// The chat key is consultId as a string, the form that FollowListener subscribes with.
		ChatManager.getInstance().clearUnread("" + activity.consultId);
	}

	@Override
	public void onError(int errCode, String error) {
		activity.loadingDialog.dismiss();
		activity.popup.popupWindow.dismiss();
		ToastUtil.show(activity, error);
	}
}
