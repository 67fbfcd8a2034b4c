/*
 * Handles the reply to a follow request from ConsultDetailAty. On success it switches focusView to
 * the unfollow label, icon and colour, hides the loading dialog and broadcasts the friend-add
 * action. It then subscribes to the consultant through ChatManager, and FollowImCallback runs when
 * that finishes. Unlike AddFriendCallback, it neither updates userInfo nor opens chat. On error it
 * hides the dialog and toasts the message.
 */
package net.velvovex.ui.consult;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class FollowCallback implements JsonCallback {

    final ConsultDetailAty activity;


    FollowCallback(ConsultDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.focusView.setText("取消关注");
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_consult_detail_delete_friend);
        // Bounds must be set before setCompoundDrawables, which draws the drawable within them.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        activity.focusView.setCompoundDrawables(drawable, null, null, null);
        activity.focusView.setTextColor(activity.getResources().getColor(R.color.blue_navigation_btn));

        LoadingDialog dialog = activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        Intent intent = new Intent();
        intent.setAction("net.velvovex.friend.add");
        activity.sendBroadcast(intent);

        ChatManager.getInstance();
        ChatManager.getInstance().subscribe("" + activity.consultId, new FollowImCallback(this));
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
