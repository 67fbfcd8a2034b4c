/*
 * Routes the tap on the personal area. Logged-out users go to login, logged-in consultants go to
 * the consultant page, and other logged-in users go to the customer page.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.user.LoginAty;
import net.velvovex.ui.user.MineConsultAty;
import net.velvovex.ui.user.MineCustomerAty;

final class MineClickListener implements View.OnClickListener {
    final HealthyPointFragment f;

    MineClickListener(HealthyPointFragment f) { this.f = f; }

    @Override public void onClick(View v) {
        Intent intent = new Intent();
        if (!f.mUserInfo.isLoggedIn()) {
            intent.setClass(f.mActivity, LoginAty.class);
        }
        // Together with the login check above, these two branches cover every state, so the intent
        // has a target before startActivity.
        if (f.mUserInfo.isLoggedIn() && f.mUserInfo.isConsultant()) {
            intent.setClass(f.mActivity, MineConsultAty.class);
        } else if (f.mUserInfo.isLoggedIn() && !f.mUserInfo.isConsultant()) {
            intent.setClass(f.mActivity, MineCustomerAty.class);
        }
        f.startActivity(intent);
    }
}
