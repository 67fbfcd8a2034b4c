/*
 * Calls refreshList on MyConsultFragment for every received broadcast. The intent and context are
 * not read, so any registered action triggers a reload.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyConsultRefreshReceiver extends BroadcastReceiver {

    final MyConsultFragment fragment;

    MyConsultRefreshReceiver(final MyConsultFragment myConsultFragment) {
        fragment = myConsultFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.refreshList();
    }
}
