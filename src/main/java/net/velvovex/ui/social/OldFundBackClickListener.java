/*
 * Passes a click to the activity's onBackPressed, so this button behaves exactly like the system
 * back key.
 */
package net.velvovex.ui.social;

import android.view.View;

final class OldFundBackClickListener implements View.OnClickListener {
    final OldFundMeasureAty activity;

    OldFundBackClickListener(OldFundMeasureAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
