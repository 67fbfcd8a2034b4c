/*
 * Stand-in for the XG push SDK (com.tencent.android.tpush): base of the app's push receiver.
 * The stand-in service reaches it by broadcasts limited to the app's package:
 *   PUSH_MESSAGE  extras "type" ("notification" or "text"), "msg_id" (long), "title", "content",
 *                 "custom_content", "activity" (class a tapped notification opens; default the launcher)
 *   FEEDBACK      extras "feedback" (register, unregister, set_tag, delete_tag, showed, clicked),
 *                 "error_code", "token", "account", "tag", "action_type" (long) and the message extras.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            if ("notification".equals(intent.getStringExtra("type"))) {
                XGNotifaction notifaction = new XGNotifaction(context, intent);
                if (XGPushManager.notifactionCallback != null) {
                    XGPushManager.notifactionCallback.handleNotify(notifaction);
                } else {
                    notifaction.doNotify();
                }
            } else {
                onTextMessage(context, new XGPushTextMessage(intent));
            }
        } else if (ACTION_FEEDBACK.equals(action)) {
            String feedback = intent.getStringExtra("feedback");
            int errorCode = intent.getIntExtra("error_code", SUCCESS);
            if ("register".equals(feedback)) {
                onRegisterResult(context, errorCode,
                        new XGPushRegisterResult(intent.getStringExtra("token"), intent.getStringExtra("account")));
            } else if ("unregister".equals(feedback)) {
                onUnregisterResult(context, errorCode);
            } else if ("set_tag".equals(feedback)) {
                onSetTagResult(context, errorCode, intent.getStringExtra("tag"));
            } else if ("delete_tag".equals(feedback)) {
                onDeleteTagResult(context, errorCode, intent.getStringExtra("tag"));
            } else if ("showed".equals(feedback)) {
                onNotifactionShowedResult(context, new XGPushShowedResult(intent));
            } else if ("clicked".equals(feedback)) {
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
            }
        }
    }
}
