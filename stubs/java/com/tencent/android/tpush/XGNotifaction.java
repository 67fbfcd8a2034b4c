/* Stand-in for the XG push SDK (com.tencent.android.tpush): a pushed notification; doNotify shows it. */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class XGNotifaction {
    private static final String CHANNEL = "xg_push";

    private final Context context;
    private final Intent message;

    XGNotifaction(Context context, Intent message) {
        this.context = context;
        this.message = message;
    }

    public String getTitle() {
        return message.getStringExtra("title");
    }

    public String getContent() {
        return message.getStringExtra("content");
    }

    public String getCustomContent() {
        return message.getStringExtra("custom_content");
    }

    /** Posts the notification: a tap opens the message's activity (default the launcher), a swipe reports "cleared". */
    public boolean doNotify() {
        Intent open;
        String activity = message.getStringExtra("activity");
        if (activity != null && activity.length() != 0) {
            open = new Intent().setClassName(context, activity);
        } else {
            open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (open == null) {
                return false;
            }
        }
        open.putExtras(message);
        open.putExtra(XGPushManager.EXTRA_CLICKED, true);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the SDK's class, which offers getMsgId and getNotifyId, this stub only uses
        // msg_id here, cut to int as the notification id.
        int id = (int) message.getLongExtra("msg_id", 0L);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent cleared = XGPushManager.feedback(context, "clicked").putExtras(message).putExtra("action_type", 1L);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(getTitle())
                .setContentText(getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, cleared, flags));
        manager.notify(id, builder.build());

        context.sendBroadcast(XGPushManager.feedback(context, "showed").putExtras(message));
        return true;
    }

    @Override
    public String toString() {
        return "XGNotifaction [title=" + getTitle() + ", content=" + getContent() + ", customContent=" + getCustomContent() + "]";
    }
}
