/*
 * Runs after the IM subscribe started by FollowCallback completes, logging the onsent_add_friend
 * analytics event and sending a follow notice to the consultant. Unlike AddFriendImCallback, it
 * sends no browse notice.
 */
package net.velvovex.ui.consult;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.im.listener.ActionListener;
import net.velvovex.util.FriendUtils;

final class FollowImCallback implements ActionListener {

    final FollowCallback parent;


    FollowImCallback(FollowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        HashMap<String, String> map = new HashMap<>();
        map.put("onsent_add_friend", "发送消息_添加好友");
        MobclickAgent.onEvent(parent.activity.context, "onsent_add_friend", map);
        FriendUtils.sendFollowNotice("" + parent.activity.consultId);
    }
}
