/*
 * Completion callback for the consult info page: when the task completes, it calls refreshInfo so
 * the page shows current data.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.VoidCallback;

/**
 * Consult info page: refreshes the page.
 */
final class ConsultReloadListener implements VoidCallback {

    final UserInfoConsultAty activity;

    ConsultReloadListener(UserInfoConsultAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.refreshInfo();
    }
}
