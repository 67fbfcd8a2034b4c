package net.velvovex.ui.social;

import android.widget.PopupWindow;

/**
 * Hands popup dismissal back to the activity's static onPopupDismiss handler.
 */
final class EduFundPopupDismissListener implements PopupWindow.OnDismissListener {
    final EduFundMeasureAty activity;

    EduFundPopupDismissListener(final EduFundMeasureAty activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss() {
        EduFundMeasureAty.onPopupDismiss(activity);
    }
}
