/*
 * Confirms logout from the settings page. Confirming clears the stored user, logs the user info,
 * disconnects the chat manager and opens MainAty on the news tab; cancelling only closes the
 * popup.
 */
package net.velvovex.ui.user;

import android.content.Intent;

import net.velvovex.bean.AppBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.util.Logger;
import net.velvovex.widget.ConfirmPopup;
import net.velvovex.ui.MainAty;

final class SettingLogoutDialogListener implements ConfirmPopup.ConfirmListener {
    final SettingAty activity;
    final ConfirmPopup dialog;

    SettingLogoutDialogListener(SettingAty aty, ConfirmPopup dialog) {
        this.activity = aty;
        this.dialog = dialog;
    }

    @Override
    public void OnConfirmClick() {
        this.dialog.popupWindow.dismiss();
        this.activity.appInstance.clearUser();
        Logger.log(this.activity.pageName, this.activity.userInfo.toString());
        ChatManager.getInstance();
        ChatManager.getInstance().disconnect();
        // jump to home page
        Intent goIntent = new Intent(this.activity.context, MainAty.class);
        // The tab_pos extra carries the id of AppBean.MainTab.NEWS, and this listener does not
        // finish SettingAty itself.
        goIntent.putExtra("tab_pos", AppBean.MainTab.NEWS.id);
        this.activity.startActivity(goIntent);
    }

    @Override
    public void OnCancelClick() {
        this.dialog.popupWindow.dismiss();
    }
}
