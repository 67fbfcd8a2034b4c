/*
 * Logs the onsent_delete_friend analytics event once the IM call made after an unfollow completes.
 * It uses the detail activity's context, reached through DeleteFriendCallback and
 * DeleteFriendConfirmListener.
 */
package net.velvovex.ui.consult;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.im.listener.ActionListener;

final class DeleteFriendImCallback implements ActionListener {

    final DeleteFriendCallback parent;


    DeleteFriendImCallback(DeleteFriendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        HashMap<String, String> map = new HashMap<>();
        map.put("onsent_delete_friend", "发送消息_删除好友");
        MobclickAgent.onEvent(parent.parent.activity.context, "onsent_delete_friend", map);
    }
}
