/*
 * Confirm-popup listener for the consult info page. Confirm starts a submit request whose callback
 * gets this listener and reaches the page through its activity field. Cancel only closes the popup
 * and sends nothing.
 */
package net.velvovex.ui.user;

import net.velvovex.api.UserProcessor;
import net.velvovex.widget.ConfirmPopup;

/**
 * Consult info page: confirm sends the submit request, cancel dismisses the popup.
 */
final class ConsultDialogClickListener implements ConfirmPopup.ConfirmListener {

    final UserInfoConsultAty activity;

    ConsultDialogClickListener(UserInfoConsultAty activity) {
        this.activity = activity;
    }

    @Override
    public final void OnConfirmClick() {
        new UserProcessor()
                .setRequestType(UserProcessor.RequestType.GO_TO_SUBMIT)
                .setListener(new ConsultSubmitCallback(this))
                .execute();
    }

    @Override
    public final void OnCancelClick() {
        activity.tipDialog.popupWindow.dismiss();
    }
}
