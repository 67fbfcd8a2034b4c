/*
 * Reloads MyCustomerFragment's list on any broadcast it receives, without reading the intent or
 * context. Registration alone decides which actions arrive.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyCustomerReceiver extends BroadcastReceiver {

    final MyCustomerFragment fragment;

    MyCustomerReceiver(final MyCustomerFragment myCustomerFragment) {
        fragment = myCustomerFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.refreshList();
    }
}
