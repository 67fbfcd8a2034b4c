/*
 * Reloads the fragment's data when a broadcast reports login_status 1.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginStatusReceiver extends BroadcastReceiver {

    final HealthyPointFragment fragment;
    LoginStatusReceiver(HealthyPointFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent, or a missing extra (which reads as 0), triggers no reload.
        if (intent != null && 1 == intent.getIntExtra("login_status", 0)){
            fragment.loadData();
        }
    }
};
