/*
 * For any broadcast it receives, sends an empty message with what 1 to MainAty.handler2. The
 * intent itself is ignored.
 */
package net.velvovex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MainMessageReceiver extends BroadcastReceiver {
    final MainAty mainAty;

    MainMessageReceiver(MainAty aty) {
        mainAty = aty;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        mainAty.handler2.sendEmptyMessage(1);
    }
}
