/*
 * Calls refreshInfo on the consultant-info activity when the owning callback reports completion,
 * and does nothing else.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.VoidCallback;

final class UserInfoConsultRefreshListener implements VoidCallback {
    final UserInfoConsultAty activity;

    UserInfoConsultRefreshListener(UserInfoConsultAty activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.refreshInfo();
    }
}
