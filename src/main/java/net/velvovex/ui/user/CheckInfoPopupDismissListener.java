package net.velvovex.ui.user;

import android.widget.PopupWindow;

/**
 * Check info page: notifies the activity when the invite popup is dismissed.
 */
final class CheckInfoPopupDismissListener implements PopupWindow.OnDismissListener {

    final CheckInfoAty activity;

    CheckInfoPopupDismissListener(CheckInfoAty activity) {
        this.activity = activity;
    }

    /**
     * Shares onPopupDismissed with the focus popup's listener, so both popups get the same
     * handling after closing.
     */
    @Override
    public final void onDismiss() {
        CheckInfoAty.restoreWindowAlpha(activity);
    }
}
