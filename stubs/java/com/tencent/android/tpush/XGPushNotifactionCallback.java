/* Stand-in for the XG push SDK (com.tencent.android.tpush): sees each notification before it shows. */
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {

    void handleNotify(XGNotifaction notifaction);
}
