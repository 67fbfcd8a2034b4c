/*
 * Stand-in for the XG push SDK (com.tencent.android.tpush): registration, account and tags kept in
 * this process; each result goes to the caller's callback and, as FEEDBACK, to the app's receiver.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {
    static final String EXTRA_CLICKED = "tpush_clicked";

    static XGPushNotifactionCallback notifactionCallback;
    private static String token;
    private static String account;
    private static final Set<String> tags = new LinkedHashSet<String>();

    public static void registerPush(Context context, XGIOperateCallback callback) {
        register(context, null, callback);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        register(context, account, callback);
    }

    private static void register(Context context, String newAccount, XGIOperateCallback callback) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        account = newAccount;
        context.sendBroadcast(feedback(context, "register").putExtra("token", token).putExtra("account", newAccount));
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new OperateReply(callback, token));
        }
    }

    public static void unregisterPush(Context context) {
        token = null;
        account = null;
        context.sendBroadcast(feedback(context, "unregister"));
    }

    public static void setTag(Context context, String tag) {
        tags.add(tag);
        context.sendBroadcast(feedback(context, "set_tag").putExtra("tag", tag));
    }

    public static void deleteTag(Context context, String tag) {
        tags.remove(tag);
        context.sendBroadcast(feedback(context, "delete_tag").putExtra("tag", tag));
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    /** The click of the notification that opened this activity, reported once; null otherwise. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            return null;
        }
        intent.removeExtra(EXTRA_CLICKED);
        activity.sendBroadcast(feedback(activity, "clicked").putExtras(intent));
        return new XGPushClickedResult(intent);
    }

    public static void onActivityStoped(Activity activity) {
    }

    /** Stand-in only: the account the device is registered under (null: none or not registered). */
    public static String registeredAccount() {
        return account;
    }

    /** Stand-in only: the tags set on the device. */
    public static Set<String> registeredTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
    }

    static Intent feedback(Context context, String kind) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("feedback", kind);
        intent.putExtra("error_code", XGPushBaseReceiver.SUCCESS);
        return intent;
    }
}
