/*
 * Intercepts each push notification before display. It logs the notification and then calls
 * doNotify to hand it on for display.
 */
package net.velvovex.xgpush;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

import net.velvovex.util.Logger;

final class XgNotificationCallback implements XGPushNotifactionCallback {
    @Override
    public final void handleNotify(XGNotifaction xgNotifaction) {
        Logger.log("XGTAG",
                "这是第一个接收到的地方：" + xgNotifaction);
        xgNotifaction.getTitle();
        xgNotifaction.getContent();
        xgNotifaction.getCustomContent();
        xgNotifaction.doNotify();
    }
}
