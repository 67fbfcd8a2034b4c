/*
 * Restores full window opacity (alpha 1) on the exercise detail screen whenever a popup it listens
 * to closes, undoing any dimming set while the popup was open.
 */
package net.velvovex.ui.healthypoint;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class ExerciseDetailDismissListener implements PopupWindow.OnDismissListener {

    final ExerciseDetailAty activity;

    ExerciseDetailDismissListener(ExerciseDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        Activity act = activity;
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 1f;
        act.getWindow().setAttributes(lp);
    }
}
