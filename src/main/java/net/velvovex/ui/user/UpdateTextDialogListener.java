/*
 * Backs a confirm popup on the text editing page. Confirming closes the popup and then the
 * activity through closeActivity; cancelling only closes the popup and leaves the page open.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.ConfirmPopup;

final class UpdateTextDialogListener implements ConfirmPopup.ConfirmListener {
    final UpdateTextAty activity;
    final ConfirmPopup dialog;

    UpdateTextDialogListener(UpdateTextAty a, ConfirmPopup dialog) {
        this.activity = a;
        this.dialog = dialog;
    }

    @Override
    public void OnConfirmClick() {
        this.dialog.popupWindow.dismiss();
        UpdateTextAty.closeActivity(this.activity);
    }

    @Override
    public void OnCancelClick() {
        this.dialog.popupWindow.dismiss();
    }
}
