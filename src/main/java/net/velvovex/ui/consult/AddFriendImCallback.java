/*
 * Runs once the IM subscribe started from the HK popup's cancel button completes. It logs an
 * analytics event and sends a follow notice to the consultant. When the detail screen holds a
 * non-empty sendToConsultText, it also sends that text as a browse notice.
 */
package net.velvovex.ui.consult;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.im.listener.ActionListener;
import net.velvovex.util.FriendUtils;

final class AddFriendImCallback implements ActionListener {

    final AddFriendConfirmListener parent;


    AddFriendImCallback(AddFriendConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        HashMap<String, String> map = new HashMap<>();
        map.put("onsent_add_friend", "发送消息_添加好友");
        MobclickAgent.onEvent(parent.addFriendCallback.activity.context, "onsent_add_friend", map);
        FriendUtils.sendFollowNotice("" + parent.addFriendCallback.activity.consultId);

        String sendToConsultText = parent.addFriendCallback.activity.sendToConsultText;
        // Null and empty text both count as empty, and in either case no browse notice is sent.
        boolean sendTextEmpty = (sendToConsultText == null || sendToConsultText.length() == 0);
        if (!sendTextEmpty) {
            FriendUtils.sendBrowseNotice("" + parent.addFriendCallback.activity.consultId, parent.addFriendCallback.activity.sendToConsultText);
        }
    }
}
