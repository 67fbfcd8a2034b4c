/*
 * Backs the popup shown by UserInfoConsultRestrictListener. Confirm closes the popup it was given,
 * and cancel does nothing, so the popup stays until it is confirmed.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.ConfirmPopup;

final class UserInfoConsultRestrictDialogListener implements ConfirmPopup.ConfirmListener {
    final UserInfoConsultRestrictListener callerListener;
    final ConfirmPopup dialog;

    UserInfoConsultRestrictDialogListener(UserInfoConsultRestrictListener callerListener,
            ConfirmPopup dialog) {
        this.callerListener = callerListener;
        this.dialog = dialog;
    }

    @Override
    public void OnConfirmClick() {
        this.dialog.popupWindow.dismiss();
    }

    @Override
    public void OnCancelClick() {

    }
}
