/*
 * Builds display data for chat senders and posts a status-bar notification. resolveUser maps a
 * sender id to an XIMUser in one of three ways: the logged-in user, a fixed special id, or a row
 * of the per-user friends table. It returns null when none of these match. showNotification
 * creates the NotificationManager, Notification, title and PendingIntent once, keeps them in
 * static fields and reuses them on later calls, changing only the time and content text.
 */
package net.velvovex.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.UserBean;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.MyFriendsTable;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.ui.MainAty;
import net.velvovex.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 通知栏助手
 * 
 */
public final class NotificationHelper {
    /**
     * Static caches shared by every showNotification call. Each is only assigned while null, so
     * values built from the first Context persist for the life of the process.
     */
    private static Notification notification ;
    private static String title ;
    private static NotificationManager notificationManager ;
    private static PendingIntent contentIntent;

    /**
     * senderId must be non-null. It is compared as a string against the numeric user id, so user
     * 42 matches "42".
     */
    public static XIMUser resolveUser(final Context context, final String senderId) {
        final UserBean me = AppManager.getApp().getUserInfo();
        if (senderId.equals(me.getUserId() + "")) {
            // Only a non-null image URL is resolved with the app token; otherwise the avatar is an
            // empty string.
            if (me.getImageUrl() != null) {
				return new XIMUser(me.getUserId() + "", //
                        me.getNickName(), //
                        NetworkUtil.resolveUrl(me.getImageUrl(), AppManager.getApp().getAppBean().getToken()));
            }
			return new XIMUser(me.getUserId() + "", me.getNickName(), "");
        } else if (senderId.equals("5250")) {
			return new XIMUser("5250", //
                    "在线客服", //
                    "");
        }
        
        // The database is opened for the logged-in user's id and closed straight after the single
        // query, before the result is examined.
        final MyFriendsTable friendsTable = new MyFriendsTable(new AppDatabaseHelper(context, me.getUserId() + ""));
        final JSONObject user = friendsTable.queryFirst("`user_id`=?", new String[] {
                senderId
        });
        friendsTable.closeHelper();
        // Missing columns become empty strings. A sender found nowhere yields null, which callers
        // must handle.
        if (user != null) {
            return new XIMUser(user.optString("user_id", ""), user.optString("nick_nm", ""), user.optString("image_url", ""));
        }
        return null;
    }

    public static void showNotification(final Context context, final String content) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Icon, ticker, default sound, vibration and lights, and auto-cancel are set only when the
        // notification is first created.
        if (notification == null) {
            context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
            notification.icon = R.drawable.app_logo_icon;// 通知图标
            notification.tickerText = context.getString(R.string.app_name);
            notification.defaults = Notification.DEFAULT_ALL;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        if (TextUtils.isEmpty(title)) {
        	title = context.getString(R.string.app_name);
        }
        // The intent opens MainAty in a new, cleared task. Request code 0 together with
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent.
        if (contentIntent == null) {
            final Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClassName(context.getPackageName(), MainAty.class.getName());
            contentIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The timestamp is refreshed on each call so the reused notification shows the latest
        // time. Posting with fixed id 1 replaces any earlier notice instead of stacking them.
        notification.when = System.currentTimeMillis();
        notification.setLatestEventInfo(context, title, content, contentIntent);

        /**
         * 用notify方法通知用户生成标题栏消息通知
         */
        notificationManager.notify(1, notification);
    }
}
