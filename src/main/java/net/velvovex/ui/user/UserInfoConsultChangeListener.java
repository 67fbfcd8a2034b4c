/*
 * Runs refreshInfo on the consultant-info activity whenever the callback it is registered with
 * completes.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.VoidCallback;

final class UserInfoConsultChangeListener implements VoidCallback {

    final UserInfoConsultAty activity;

    UserInfoConsultChangeListener(UserInfoConsultAty activity) {
        this.activity = activity;
    }


    @Override
    public void onComplete() {
        activity.refreshInfo();
    }

}
