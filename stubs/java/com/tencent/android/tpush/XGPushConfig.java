/* Stand-in for the XG push SDK (com.tencent.android.tpush): keeps the debug switch only. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
