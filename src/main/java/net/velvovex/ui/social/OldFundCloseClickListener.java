/*
 * Also passes a click to onBackPressed, giving the close control the same effect as the back
 * button and the back key.
 */
package net.velvovex.ui.social;

import android.view.View;

final class OldFundCloseClickListener implements View.OnClickListener {
    final OldFundMeasureAty activity;

    OldFundCloseClickListener(OldFundMeasureAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
