/*
 * Handles the buttons of the confirmation popup shown after an exchange submission succeeds.
 * Confirming closes the popup window and hands the submitting activity to
 * ExchangePointAty.handleActivity; cancelling does nothing.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.widget.ConfirmPopup;

final class ExchangeConfirmListener implements ConfirmPopup.ConfirmListener {

    final ConfirmPopup popup;
    final ExchangeSubmitCallback callback;

    ExchangeConfirmListener(ExchangeSubmitCallback callback, ConfirmPopup popup) {
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public final void OnConfirmClick() {
        popup.popupWindow.dismiss();
        ExchangePointAty.handleActivity(callback.activity);
    }

    @Override
    public final void OnCancelClick() {
    }
}
