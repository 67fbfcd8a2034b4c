/*
 * Closes the activity's phoneCallPopup when the attached view is clicked, leaving every chosen
 * value on the activity unchanged.
 */
package net.velvovex.ui.social;

import android.view.View;

final class EduFundCancelClickListener implements View.OnClickListener {
    final EduFundMeasureAty activity;

    EduFundCancelClickListener(final EduFundMeasureAty activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(final View v) {
        activity.phoneCallPopup.dismiss();
    }
}
