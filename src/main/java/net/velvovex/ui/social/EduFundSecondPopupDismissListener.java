/*
 * Attached to the second popup, it resets the activity background alpha to 1f on dismissal, so
 * both popups leave the window fully opaque when closed.
 */
package net.velvovex.ui.social;

import android.widget.PopupWindow;

/**
 * Same as EduFundPopupDismissListener: restores the window alpha.
 */
final class EduFundSecondPopupDismissListener implements PopupWindow.OnDismissListener {
    final EduFundMeasureAty activity;

    EduFundSecondPopupDismissListener(final EduFundMeasureAty activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss() {
        activity.setBackgroundAlpha(1f);
    }    
}
