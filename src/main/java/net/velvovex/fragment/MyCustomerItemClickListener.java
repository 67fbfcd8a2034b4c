/*
 * Opens a chat with the tapped customer in MyCustomerFragment. It builds the partner from the
 * row's user_id, nick_nm and image_url and logs into the chat manager with it.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AdapterView;

import net.velvovex.AppManager;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.NotificationHelper;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.util.NetworkUtil;

final class MyCustomerItemClickListener implements AdapterView.OnItemClickListener {

    final MyCustomerFragment fragment;

    MyCustomerItemClickListener(final MyCustomerFragment myCustomerFragment) {
        fragment = myCustomerFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Missing fields fall back to empty strings, so a row without user_id still leads to a
        // login with an empty id.
        String userId = fragment.customers.get(position).optString("user_id", "");
        String nick_nm = fragment.customers.get(position).optString("nick_nm", "");
        // The image URL is resolved with the app's current token before it is handed to the chat
        // user.
        String image_url = NetworkUtil.resolveUrl(
                fragment.customers.get(position).optString("image_url", ""),
                AppManager.getApp().getAppBean().getToken());
        ChatManager.getInstance();
        ChatManager.getInstance();
        NotificationHelper.resolveUser(fragment.mActivity, fragment.mUserInfo.getUserId() + "");
        ChatManager.getInstance();
        XIMUser user = new XIMUser(userId, nick_nm, image_url);
        ChatManager.getInstance().login(fragment.mActivity,
                new XIMUser(userId, nick_nm, image_url));
    }
}
