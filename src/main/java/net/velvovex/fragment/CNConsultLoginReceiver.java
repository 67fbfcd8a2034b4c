/*
 * Reacts to login state broadcasts by rebuilding the second page of the consult fragment's pager.
 * It first clears the message tip. On login_status 1 it picks the second page by user type; on any
 * other value it resets to the first tab and installs a fresh MyConsultFragment. Each
 * MyConsultFragment it creates gets a callback holding this receiver, which reaches the fragment
 * again later.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.velvovex.widget.ConsultTopBar;

final class CNConsultLoginReceiver extends BroadcastReceiver {

    final CNConsultFragment fragment;

    CNConsultLoginReceiver(CNConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            fragment.tvMsgTips.setText("");
            fragment.tvMsgTips.setVisibility(View.GONE);
            // A missing extra defaults to 0, so a broadcast without login_status takes the
            // logged-out branch.
            int loginStatus = intent.getIntExtra("login_status", 0);
            if (loginStatus == 1) {
                // Types 3 and 2 get the customer list page; every other type, including unknown
                // ones, gets the consult list.
                if (fragment.mUserInfo.getType() == 3 || fragment.mUserInfo.getType() == 2) {
                    fragment.rbFans.setText("关注我的客户");
                    fragment.pagerAdapter.putFragment(ConsultTopBar.ItemIndex.SECOND,
                            new MyCustomerFragment());
                } else {
                    fragment.rbFans.setText("我关注的顾问");
                    fragment.myConsultFragment = new MyConsultFragment();
                    fragment.pagerAdapter.putFragment(ConsultTopBar.ItemIndex.SECOND, fragment.myConsultFragment);
                    fragment.myConsultFragment
                            .setListener(new CNConsultChildTabCallback(this));
                }
                fragment.pagerAdapter.attachCurrentFragment();
            } else {
                fragment.topBar.selectItem(ConsultTopBar.ItemIndex.FIRST);
                fragment.pagerAdapter.showFragment(ConsultTopBar.ItemIndex.FIRST);
                fragment.rbFans.setText("我关注的顾问");
                fragment.myConsultFragment = new MyConsultFragment();
                fragment.pagerAdapter.putFragment(ConsultTopBar.ItemIndex.SECOND, fragment.myConsultFragment);
                fragment.myConsultFragment
                        .setListener(new CNConsultChildTabCallbackAlt(this));
            }
        }
    }
}
