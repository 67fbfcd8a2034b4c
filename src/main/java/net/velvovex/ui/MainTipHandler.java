/*
 * Only a message with what 1 triggers a refresh. The tab badge shows the chat manager's total
 * unread count for a logged-in user, and it is hidden when the count is 0 or nobody is logged in.
 */
package net.velvovex.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.velvovex.chat.ChatManager;

/**
 * 刷新底部顾问Tab上的未读消息数
 */
final class MainTipHandler extends Handler {
    final MainAty mainAty;

    MainTipHandler(MainAty aty) {
        mainAty = aty;
    }

    @Override
    public final void handleMessage(Message msg) {
        // textCount is found in onSetup; messages before that are dropped.
        if (msg.what != 1 || mainAty.textCount == null) {
            return;
        }
        int unread = 0;
        if (mainAty.userInfo != null && mainAty.userInfo.isLoggedIn()) {
            unread = ChatManager.getInstance().getTotalUnreadCount();
        }
        if (unread > 0) {
            // Counts above 99 are capped in the text: 150 shows 99+, while 7 shows 7.
            mainAty.textCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
            mainAty.textCount.setVisibility(View.VISIBLE);
        } else {
            mainAty.textCount.setText("");
            mainAty.textCount.setVisibility(View.GONE);
        }
    }
}
