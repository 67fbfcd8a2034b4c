/*
 * Click handler for the check info page that closes the activity's invite popup, using the
 * activity reference passed in at construction.
 */
package net.velvovex.ui.user;

import android.view.View;

/**
 * Check info page: dismiss the invite popup.
 */
final class CheckInfoCloseClick implements View.OnClickListener {

    final CheckInfoAty activity;

    CheckInfoCloseClick(CheckInfoAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.invitePopup.dismiss();
    }
}
