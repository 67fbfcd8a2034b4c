/*
 * Both buttons of the city-not-served confirm popup only dismiss its PopupWindow, so confirm and
 * cancel behave the same and nothing else changes.
 */
package net.velvovex.ui;

import net.velvovex.widget.ConfirmPopup;

/**
 * "城市未开通服务"提示只有一个确认按钮：关闭提示
 */
final class ConfirmDialogListener implements ConfirmPopup.ConfirmListener {
    final MainAty mainAty;
    final ConfirmPopup popup;

    ConfirmDialogListener(MainAty aty, ConfirmPopup confirmPopup) {
        mainAty = aty;
        popup = confirmPopup;
    }

    @Override
    public final void OnConfirmClick() {
        popup.popupWindow.dismiss();
    }

    @Override
    public final void OnCancelClick() {
        popup.popupWindow.dismiss();
    }
}
