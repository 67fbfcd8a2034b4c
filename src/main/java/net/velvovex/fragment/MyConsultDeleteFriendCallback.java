/*
 * Completes the unfollow action started from the swipe menu. On success it logs an analytics
 * event, shows a toast and drops the row from the consult list. It then clears the chat's unread
 * count and sends a message to the removed user through the chat manager. On error it only shows
 * the message.
 */
package net.velvovex.fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.callback.JsonCallback;
import net.velvovex.chat.ChatManager;

import org.json.JSONObject;

final class MyConsultDeleteFriendCallback implements JsonCallback {

    final MyConsultMenuItemClickListener parent;

    final int position;

    final long userId;

    MyConsultDeleteFriendCallback(MyConsultMenuItemClickListener parent, int position, long userId) {
        this.parent = parent;
        this.position = position;
        this.userId = userId;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("my_consult_delete", "找顾问-我关注的顾问-删除-" + parent.fragment.mUserInfo.getUserId());
        MobclickAgent.onEvent(parent.fragment.mActivity, "my_consult_delete", map);
        parent.fragment.toast("删除成功");
        // The size check skips removal when the list no longer reaches the captured position; for
        // example, position 4 with 3 entries removes nothing.
        if (parent.fragment.consults != null && parent.fragment.consults.size() > position) {
            parent.fragment.consults.remove(position);
            parent.fragment.consultAdapter.notifyDataSetChanged();
        }
        ChatManager.getInstance().clearUnread(userId + "");
        ChatManager.getInstance();
        ChatManager.getInstance().resendMessage(userId + "",
                new MyConsultDeleteFriendChatCallback(this));
    }

    @Override
    public final void onError(int arg0, String arg1) {
        parent.fragment.toast(arg1);
    }
}
