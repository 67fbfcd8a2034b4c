/*
 * Receives the popup's dismissal and takes no action, leaving the window alpha and all activity
 * state as they are.
 */
package net.velvovex.ui.social;

import android.widget.PopupWindow;

final class OldFundPopupDismissListener implements PopupWindow.OnDismissListener {
    final OldFundMeasureAty activity;

    OldFundPopupDismissListener(OldFundMeasureAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
    }    
}
