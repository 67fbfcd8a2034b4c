/*
 * Dismisses the activity's shared phoneCallPopup on click, the same action the cancel listener
 * performs, so either control closes the popup.
 */
package net.velvovex.ui.social;

import android.view.View;

final class EduFundDismissClickListener implements View.OnClickListener {
    final EduFundMeasureAty activity;

    EduFundDismissClickListener(final EduFundMeasureAty activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(final View v) {
        activity.phoneCallPopup.dismiss();
    }
}
