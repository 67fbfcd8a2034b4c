/*
 * Handles IM message events for ChatManager. onAdded branches on the message status: it updates
 * the logged-in user's chat list, logs a MobclickAgent event, and either broadcasts a chat refresh
 * at once or leaves it to a FriendUtils callback. When the app is not in the foreground, it also
 * posts a notification built from the sender's friend record. onUpdated logs a send event that
 * depends on network availability and records the receiver in the user's chat list. Neither method
 * touches user data unless a user is logged in.
 */
package net.velvovex.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.AppManager;
import net.velvovex.bean.UserBean;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.im.NotificationHelper;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.listener.MessageEventListener;
import net.velvovex.util.FriendUtils;

import org.json.JSONObject;

final class MessageReceiver implements MessageEventListener {

    final ChatManager chatManager;


    MessageReceiver(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public final void onAdded(Message2 message) {
        // The sender id keys the chat-list update, the friend-table lookups and the notification.
        String str = message.getSenderId();
        UserBean user = AppManager.getApp().getUserInfo();
        // Without a logged-in user the whole event is dropped, including the notification.
        if (user != null && user.isLoggedIn()) {
            if (message.getStatus() == 1) {
                // Messages from sender "5250" skip the analytics event but still update the chat
                // list.
                if (!str.equals("5250")) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("onreceived_msg_normal", "收到消息_普通消息");
                    MobclickAgent.onEvent(this.chatManager.context, "onreceived_msg_normal", map);
                }
                user.getChatUser().appendUser(str);
                AppManager.getApp().saveUserInfo(user);
                // The friends database is opened with the logged-in user's id and closed right
                // after the lookup.
                MyFriendsTable friendsTable = new MyFriendsTable(new AppDatabaseHelper(
                        this.chatManager.context, (AppManager.getApp().getUserInfo().getUserId() + "")));
                // A known friend gets an immediate refresh broadcast. An unknown sender sets
                // modifyFlag and waits for ReceiveCallback, which broadcasts both the friend-list
                // change and the refresh.
                if (friendsTable.queryFirst("user_id=?", new String[]{str}) != null) {
                    this.chatManager.needsRefresh = true;
                } else {
                    this.chatManager.needsRefresh = false;
                    this.chatManager.modifyFlag = 1;
                    FriendUtils.setListener(new ReceiveCallback(this));
                }
                friendsTable.closeHelper();
            } else if (message.getStatus() == 201) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("onreceived_add_friend", "收到消息_添加好友");
                MobclickAgent.onEvent(this.chatManager.context, "onreceived_add_friend", map);
                user.getChatUser().appendUser(str);
                AppManager.getApp().saveUserInfo(user);
                // The refresh is deferred to AddFriendCallback, which sends it after the
                // friend-list broadcast.
                this.chatManager.needsRefresh = false;
                this.chatManager.modifyFlag = 1;
                FriendUtils.setListener(new AddFriendCallback(this));
            } else if (message.getStatus() == 301) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("onreceived_delete_friend", "收到消息_删除好友");
                MobclickAgent.onEvent(this.chatManager.context, "onreceived_delete_friend", map);
                // The sender is removed instead of appended, and DeleteFriendCallback later clears
                // its unread state.
                user.getChatUser().removeUser(str);
                AppManager.getApp().saveUserInfo(user);
                this.chatManager.needsRefresh = false;
                this.chatManager.modifyFlag = 1;
                FriendUtils.setListener(new DeleteFriendCallback(this, str));
            } else {
                if (!str.equals("5250")) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("onreceived_msg_normal", "收到消息_普通消息");
                    MobclickAgent.onEvent(this.chatManager.context, "onreceived_msg_normal", map);
                }
                user.getChatUser().appendUser(str);
                AppManager.getApp().saveUserInfo(user);
                this.chatManager.needsRefresh = true;
            }
            // True only for status-1 messages from known friends and for the fallback branch; in
            // the other cases the FriendUtils callback sends this broadcast.
            if (this.chatManager.needsRefresh) {
                Intent intent = new Intent();
                intent.setAction("net.velvovex.receive.chat.message");
                this.chatManager.context.sendBroadcast(intent);
            }
            Context context = this.chatManager.context;
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Foreground means the top activity of the first running task belongs to this package;
            // Integer.MAX_VALUE puts no upper limit on how many tasks are returned.
            boolean isForeground = (((ActivityManager.RunningTaskInfo) activityManager
                    .getRunningTasks(2147483647).get(0)).topActivity
                    .getPackageName().equals(context
                    .getPackageName()));
            if (!isForeground) {
                MyFriendsTable friendsTable = new MyFriendsTable(new AppDatabaseHelper(
                        this.chatManager.context, (AppManager.getApp().getUserInfo().getUserId() + "")));
                JSONObject friend = friendsTable
                        .getFriendByUserId(str);
                friendsTable.closeHelper();
                // No notification is shown for senders missing from the friends table.
                if (friend != null) {
                    String s = friend.optString("nick_nm", "");
                    // With a nickname, the text reads nickname, full-width colon, then the detail;
                    // for example nick_nm "A" with status 2 gives "A：[图片]".
                    boolean isEmpty = (s == null || s.length() == 0);
                    if (!isEmpty)
                        s += "：";
                    // Status 1 appends the sender's id, and statuses 2 and 3 append fixed image
                    // and voice tags. Any other status, including 201 and 301, replaces the whole
                    // text, nickname included, with a generic unread notice.
                    if (message.getStatus() == 1) {
                        s += message.getSender().getId();
                    } else if (message.getStatus() == 2) {
                        s += "[图片]";
                    } else if (message.getStatus() == 3) {
                        s += "[语音]";
                    } else {
                        s = "您有一条未读消息";
                    }
                    NotificationHelper.showNotification(chatManager.context, s);
                }
            }
        }
    }

    @Override
    public final void onUpdated(Message2 message) {
        // Sends to "5250" skip analytics; all other sends log one of two MobclickAgent events,
        // depending on whether an active network is available.
        if (!message.getReceiverId().equals("5250")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) chatManager.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // Having no active network counts as unavailable.
            boolean isAvailable = activeNetInfo != null ? activeNetInfo.isAvailable() : false;
            if (isAvailable) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("onsent_msg_has_network", "聊天界面发送消息——有网");
                MobclickAgent.onEvent(this.chatManager.context, "onsent_msg_normal", map);
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("onsent_msg_has_not_network", "聊天界面发送消息——无网");
                MobclickAgent.onEvent(this.chatManager.context, "onsent_msg_has_not_network", map);
            }
        }
        UserBean user = AppManager.getApp().getUserInfo();
        if (user != null && user.isLoggedIn()) {
            // Appends the receiver, not the sender, to the chat list, then saves the user.
            user.getChatUser().appendUser(message.getReceiverId());
            AppManager.getApp().saveUserInfo(user);
            // inited becomes false only for receivers "5250" and "5251" and true for all others.
            // It is left unchanged when no one is logged in. CNConsultFragment reads it on resume
            // to ask for a review of the consultant.
            if ("5250".equals(message.getReceiverId()) || "5251".equals(message.getReceiverId())) {
                AppManager.getApp().inited = false;
            } else {
                AppManager.getApp().inited = true;
            }
        }
    }
}
