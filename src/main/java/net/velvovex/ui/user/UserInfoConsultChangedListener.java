/*
 * After a change completes, refreshes the consultant info and then logs the consult certificate
 * status read after that refresh.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.VoidCallback;
import net.velvovex.util.Logger;

final class UserInfoConsultChangedListener implements VoidCallback {
    final UserInfoConsultAty activity;

    UserInfoConsultChangedListener(UserInfoConsultAty aty) {
        this.activity = aty;
    }

    @Override
    public void onComplete() {
        this.activity.refreshInfo();
        // userInfo and its getConsultInfo result must be non-null here.
        Logger.log(this.activity.pageName, "onChanged: " + this.activity.userInfo.getConsultInfo().getCertStatus());
    }
}
