package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The friend lists were synced ("refreshRedTips"): the badge handler redraws the unread count.
 */
final class RefreshMessageReceiver extends BroadcastReceiver {

    final CNConsultFragment fragment;

    RefreshMessageReceiver(CNConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.handler.sendEmptyMessage(1);
    }
}
