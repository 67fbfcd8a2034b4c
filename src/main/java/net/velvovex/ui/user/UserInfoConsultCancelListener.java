/*
 * Backs a confirm popup in which both buttons close the popup. Only the cancel button goes on to
 * call cancelChanges on the activity, so confirming leaves everything else as it was.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.ConfirmPopup;

final class UserInfoConsultCancelListener implements ConfirmPopup.ConfirmListener {
    final UserInfoConsultAty activity;
    final ConfirmPopup dialog;

    UserInfoConsultCancelListener(UserInfoConsultAty aty, ConfirmPopup dialog) {
        this.activity = aty;
        this.dialog = dialog;
    }

    @Override
    public void OnConfirmClick() {
        this.dialog.popupWindow.dismiss();
    }

    @Override
    public void OnCancelClick() {
        this.dialog.popupWindow.dismiss();
        this.activity.cancelChanges();
    }
}
