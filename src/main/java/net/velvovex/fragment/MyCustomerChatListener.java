/*
 * Starts a chat with a customer from MyCustomerFragment. It logs an analytics event tagged with
 * the current user's id, resolves that user for notifications, then logs into the chat manager
 * with the customer as an XIMUser.
 */
package net.velvovex.fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.callback.TripleStringCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.NotificationHelper;
import net.velvovex.im.bean.XIMUser;

final class MyCustomerChatListener implements TripleStringCallback {

    final MyCustomerFragment fragment;

    MyCustomerChatListener(MyCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChat(final String userId, final String nick_nm, final String image_url) {
        ChatManager.getInstance();
        Map<String, String> map = new HashMap<String, String>();
        map.put("my_customer_chat", "找顾问-关注我的客户-" + fragment.mUserInfo.getUserId());
        MobclickAgent.onEvent(fragment.mActivity, "my_customer_chat", map);
        ChatManager.getInstance();
        // Unlike the consultant chat listener, this one does not record the partner's id or name
        // on mUserInfo before login.
        NotificationHelper.resolveUser(fragment.mActivity, fragment.mUserInfo.getUserId() + "");
        ChatManager.getInstance();
        XIMUser user = new XIMUser(userId, nick_nm, image_url);
        ChatManager.getInstance().login(fragment.mActivity,
                new XIMUser(userId, nick_nm, image_url));
    }
}
