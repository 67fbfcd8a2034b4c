/*
 * Completion callback for the consult info page: when the awaited task finishes, it asks the page
 * to redraw itself through refreshInfo.
 */
package net.velvovex.ui.user;

import net.velvovex.callback.VoidCallback;

/**
 * Consult info page: refreshes the page.
 */
final class ConsultFetchListener implements VoidCallback {

    final UserInfoConsultAty activity;

    ConsultFetchListener(UserInfoConsultAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.refreshInfo();
    }
}
