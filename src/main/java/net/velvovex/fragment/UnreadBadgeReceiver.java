package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A chat message arrived: the badge handler redraws the unread count.
 */
final class UnreadBadgeReceiver extends BroadcastReceiver {

    final CNConsultFragment fragment;

    UnreadBadgeReceiver(CNConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.handler.sendEmptyMessage(1);
    }
}
