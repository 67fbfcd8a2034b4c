/*
 * Handles the server reply to an add-friend request made from ConsultDetailAty. On success it
 * records the consultant as the chat partner in userInfo, switches focusView to its unfollow look,
 * hides the loading dialog and broadcasts the friend-add action. An HK-area consultant then gets a
 * ConfirmPopup whose AddFriendConfirmListener chooses between opening chat and subscribing, while
 * any other consultant goes straight to chat. On error it hides the dialog and toasts the message.
 */
package net.velvovex.ui.consult;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ConfirmPopup;

import org.json.JSONObject;

final class AddFriendCallback implements JsonCallback {

    final ConsultDetailAty activity;


    AddFriendCallback(ConsultDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The chat user id and name are set before any chat opens, so later readers of userInfo,
        // such as ReviewRedirectCallback, see this consultant.
        activity.userInfo.setChatUserId(activity.consultId);
        activity.userInfo.setChatUserName(activity.nickNameView.getText().toString());
        activity.focusView.setText("取消关注");
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_consult_detail_delete_friend);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        activity.focusView.setCompoundDrawables(drawable, null, null, null);
        activity.focusView.setTextColor(activity.getResources().getColor(R.color.blue_navigation_btn));

        LoadingDialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        Intent intent = new Intent();
        intent.setAction("net.velvovex.friend.add");
        // Receivers registered for net.velvovex.friend.add learn that the consultant is now a
        // friend.
        activity.sendBroadcast(intent);

        if (activity.isHkArea) {
            ConfirmPopup addHkFriendConfirm = new ConfirmPopup(activity, activity.getResources().getString(R.string.velvovex_alert), activity.getResources().getString(R.string.chat_alert), new String[]{activity.getResources().getString(R.string.make_sure), activity.getResources().getString(R.string.cancel)});
            addHkFriendConfirm.setListener(new AddFriendConfirmListener(this, addHkFriendConfirm));
            addHkFriendConfirm.show(activity.rootView);
        } else {
            ConsultDetailAty.openChat(activity);
        }
    }

    @Override
    public void onError(int errCode, String error) {
        LoadingDialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.show(activity, error);
    }
}
