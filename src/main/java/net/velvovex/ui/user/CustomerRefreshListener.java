/*
 * Completion callback for the customer info page: when the awaited task finishes, it redraws the
 * page through refreshUserInfo.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.VoidCallback;

/**
 * Customer info page: refreshes the page.
 */
final class CustomerRefreshListener implements VoidCallback {

    final UserInfoCustomerAty activity;

    CustomerRefreshListener(UserInfoCustomerAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.refreshUserInfo();
    }
}
