package net.velvovex.ui.social;

import android.widget.PopupWindow;

/**
 * Shares the same dismissal handling as the first popup through onPopupDismiss.
 */
final class EduFundSecondPopupDismissListener implements PopupWindow.OnDismissListener {
    final EduFundMeasureAty activity;

    EduFundSecondPopupDismissListener(final EduFundMeasureAty activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss() {
        EduFundMeasureAty.onPopupDismiss(activity);
    }    
}
