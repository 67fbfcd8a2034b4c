/*
 * Hooked to a popup's dismissal, it calls the activity's setBackgroundAlpha with 1f, the fully
 * opaque value, so the dimmed state does not outlast the popup.
 */
package net.velvovex.ui.social;

import android.widget.PopupWindow;

/**
 * Restores the window alpha that the popup dimmed.
 */
final class EduFundPopupDismissListener implements PopupWindow.OnDismissListener {
    final EduFundMeasureAty activity;

    EduFundPopupDismissListener(final EduFundMeasureAty activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss() {
        activity.setBackgroundAlpha(1f);
    }
}
