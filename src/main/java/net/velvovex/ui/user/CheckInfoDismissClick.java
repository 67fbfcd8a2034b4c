package net.velvovex.ui.user;

import android.view.View;

/**
 * Check info page: dismiss the focus popup window.
 */
final class CheckInfoDismissClick implements View.OnClickListener {

    final CheckInfoAty activity;

    CheckInfoDismissClick(CheckInfoAty activity) {
        this.activity = activity;
    }

    /**
     * Only dismisses the focus popup. Any follow-up work is left to its dismiss listener.
     */
    @Override
    public final void onClick(View v) {
        activity.focusPopup.dismiss();
    }
}
