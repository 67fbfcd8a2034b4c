/*
 * Calls refreshList on MyCustomerFragment for every received broadcast. Neither the intent nor its
 * action is checked, so registration alone selects what triggers a reload.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyCustomerRefreshReceiver extends BroadcastReceiver {

    final MyCustomerFragment fragment;

    MyCustomerRefreshReceiver(final MyCustomerFragment myCustomerFragment) {
        fragment = myCustomerFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.refreshList();
    }
}
