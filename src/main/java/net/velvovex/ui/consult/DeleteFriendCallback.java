/*
 * Handles the server reply to the unfollow request started by DeleteFriendConfirmListener,
 * reaching the detail screen through parent.activity. On success it logs an analytics event with
 * the user id and closes the loading dialog and the confirm popup. It then restores focusView's
 * follow label, icon and colour, broadcasts the friend-delete action, clears the consultant's
 * unread count and calls resendMessage with DeleteFriendImCallback. On error it closes both
 * dialogs and toasts the message.
 */
package net.velvovex.ui.consult;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.message.DeleteFriendMessage;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class DeleteFriendCallback implements JsonCallback {

    final DeleteFriendConfirmListener parent;


    DeleteFriendCallback(DeleteFriendConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject response) {
        HashMap<String, String> map = new HashMap<>();
        map.put("consult_detail_delete", "找顾问-顾问详情-取消关注-" + parent.activity.userInfo.getUserId());
        MobclickAgent.onEvent(parent.activity, "consult_detail_delete", map);

        LoadingDialog dialog = parent.activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // The confirm popup stays open during the request and is closed here on either outcome.
        parent.activity.confirmDialog.popupWindow.dismiss();
        parent.activity.focusView.setText("添加关注");
        Drawable drawable = parent.activity.getResources().getDrawable(R.drawable.ic_consult_detail_add_friend);
        // Bounds are set first because setCompoundDrawables draws using the drawable's bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        parent.activity.focusView.setCompoundDrawables(drawable, null, null, null);
        parent.activity.focusView.setTextColor(parent.activity.getResources().getColor(R.color.orange_high_light));


        Intent intent = new Intent();
        intent.setAction("net.velvovex.friend.delete");
        parent.activity.sendBroadcast(intent);

        // Unread messages from this consultant are cleared once the follow is removed.
        ChatManager.getInstance().clearUnread("" + parent.activity.consultId);

        new DeleteFriendMessage(parent.activity.userInfo.getUserId() + "", "" + parent.activity.consultId, "");
        ChatManager.getInstance();
        ChatManager.getInstance().resendMessage("" + parent.activity.consultId, new DeleteFriendImCallback(this));
    }

    @Override
    public void onError(int errCode, String error) {
        LoadingDialog dialog = parent.activity.loadingDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        parent.activity.confirmDialog.popupWindow.dismiss();
        ToastUtil.show(parent.activity, error);
    }
}
