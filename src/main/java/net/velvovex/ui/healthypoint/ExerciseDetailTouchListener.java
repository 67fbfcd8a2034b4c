/*
 * Hides the soft keyboard whenever the view it is attached to is touched, using that view's window
 * token.
 */
package net.velvovex.ui.healthypoint;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ExerciseDetailTouchListener implements View.OnTouchListener {

    final ExerciseDetailAty activity;

    ExerciseDetailTouchListener(ExerciseDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                0);
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // click and scroll handling.
        return false;
    }
}
