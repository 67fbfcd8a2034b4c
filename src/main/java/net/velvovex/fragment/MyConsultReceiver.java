/*
 * Reloads MyConsultFragment's list whenever a broadcast it is registered for arrives, ignoring the
 * intent's contents.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyConsultReceiver extends BroadcastReceiver {

    final MyConsultFragment fragment;

    MyConsultReceiver(final MyConsultFragment myConsultFragment) {
        fragment = myConsultFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.refreshList();
    }
}
