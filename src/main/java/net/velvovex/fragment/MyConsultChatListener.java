/*
 * Starts a chat with a followed consultant from MyConsultFragment. It logs an analytics event
 * tagged with the current user's id and records the partner's id and nickname on mUserInfo. It
 * then resolves the current user for notifications and logs into the chat manager with the partner
 * as an XIMUser.
 */
package net.velvovex.fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.callback.TripleStringCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.NotificationHelper;
import net.velvovex.im.bean.XIMUser;

final class MyConsultChatListener implements TripleStringCallback {

    final MyConsultFragment fragment;

    MyConsultChatListener(final MyConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChat(String userId, String nick_nm, String image_url) {
        ChatManager.getInstance();
        Map<String, String> map = new HashMap<String, String>();
        map.put("my_consult_chat", "找顾问-我关注的顾问-聊天-" + fragment.mUserInfo.getUserId());
        MobclickAgent.onEvent(fragment.mActivity, "my_consult_chat", map);
        // Long.parseLong throws NumberFormatException if userId is not a decimal number, and it
        // does so before any chat login happens.
        fragment.mUserInfo.setChatUserId(Long.parseLong(userId));
        fragment.mUserInfo.setChatUserName(nick_nm);
        ChatManager.getInstance();
        NotificationHelper.resolveUser(fragment.mActivity, fragment.mUserInfo.getUserId() + "");
        ChatManager.getInstance();
        XIMUser user = new XIMUser(userId, nick_nm, image_url);
        ChatManager.getInstance().login(fragment.mActivity,
                new XIMUser(userId, nick_nm, image_url));
    }
}
