package net.velvovex.ui.user;

import android.widget.PopupWindow;

/**
 * Check info page: notifies the activity when the focus popup is dismissed.
 */
final class CheckInfoDismissListener implements PopupWindow.OnDismissListener {

    final CheckInfoAty activity;

    CheckInfoDismissListener(CheckInfoAty activity) {
        this.activity = activity;
    }

    /**
     * Shares onPopupDismissed with the invite popup's listener, so both popups get the same
     * handling after closing.
     */
    @Override
    public final void onDismiss() {
        CheckInfoAty.restoreWindowAlpha(activity);
    }
}
