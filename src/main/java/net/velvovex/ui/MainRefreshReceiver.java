/*
 * For any broadcast it receives, logs under MainAty's page name and calls MainAty.refreshTabs. The
 * intent's action and extras are never read.
 */
package net.velvovex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.velvovex.util.Logger;

final class MainRefreshReceiver extends BroadcastReceiver {
    final MainAty mainAty;

    MainRefreshReceiver(MainAty aty) {
        mainAty = aty;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.log(mainAty.pageName, "onReceive");
        MainAty.refreshTabs(mainAty);
    }
}
