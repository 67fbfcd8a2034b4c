/*
 * Handles the activity's tipDialog: confirming closes it and cancelling is ignored, so only the
 * confirm button dismisses the tip.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.ConfirmPopup;

final class UserInfoConsultDialogListener implements ConfirmPopup.ConfirmListener {
    final UserInfoConsultAty activity;

    UserInfoConsultDialogListener(UserInfoConsultAty a) {
        this.activity = a;
    }

    @Override
    public void OnConfirmClick() {
        this.activity.tipDialog.popupWindow.dismiss();
    }

    @Override
    public void OnCancelClick() {

    }
}
