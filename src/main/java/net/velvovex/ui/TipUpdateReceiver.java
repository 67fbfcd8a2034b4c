/*
 * Each received broadcast posts an empty message with what 1 to mainAty.handler2, so the badge
 * refresh runs through that handler instead of inside onReceive.
 */
package net.velvovex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TipUpdateReceiver extends BroadcastReceiver {
    final MainAty mainAty;

    TipUpdateReceiver(MainAty aty) {
        mainAty = aty;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 收到聊天消息：刷新未读数
        mainAty.handler2.sendEmptyMessage(1);
    }
}
