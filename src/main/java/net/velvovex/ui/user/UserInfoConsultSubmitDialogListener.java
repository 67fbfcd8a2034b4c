/*
 * Backs the review dialog. Confirming sends a GO_TO_SUBMIT request whose callback closes the
 * dialog on success; cancelling closes the dialog at once and calls cancelSubmit.
 */
package net.velvovex.ui.user;

import net.velvovex.api.UserProcessor;
import net.velvovex.widget.ConfirmPopup;

final class UserInfoConsultSubmitDialogListener implements ConfirmPopup.ConfirmListener {
    final UserInfoConsultAty activity;

    UserInfoConsultSubmitDialogListener(UserInfoConsultAty aty) {
        this.activity = aty;
    }

    @Override
    public void OnConfirmClick() {
        // submit info
        new UserProcessor().setRequestType(UserProcessor.RequestType.GO_TO_SUBMIT)
                .setListener(new UserInfoConsultSubmitCallback(this))
                .execute();
    }

    @Override
    public void OnCancelClick() {
        this.activity.reviewDialog.popupWindow.dismiss();
        this.activity.cancelSubmit();
    }
}
