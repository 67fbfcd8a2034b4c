/*
 * Click handler that closes the exercise detail screen's not-enough popup when the view it is set
 * on is clicked.
 */
package net.velvovex.ui.healthypoint;

import android.view.View;

final class ExerciseDetailCloseListener implements View.OnClickListener {

    final ExerciseDetailAty activity;

    ExerciseDetailCloseListener(ExerciseDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.notEnoughPopup.dismiss();
    }
}
