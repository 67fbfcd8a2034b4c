/*
 * Logs an analytics event once the chat message sent after an unfollow is done. It reaches the
 * fragment's context through the delete callback and its menu listener.
 */
package net.velvovex.fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.im.listener.ActionListener;

final class MyConsultDeleteFriendChatCallback implements ActionListener {

    final MyConsultDeleteFriendCallback callback;

    MyConsultDeleteFriendChatCallback(MyConsultDeleteFriendCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDone() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("onsent_delete_friend", "发送消息_删除好友");
        MobclickAgent.onEvent(callback.parent.fragment.context, "onsent_delete_friend", map);
    }
}
