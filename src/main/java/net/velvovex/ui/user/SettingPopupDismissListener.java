/*
 * When the popup is dismissed, sets the settings window's alpha back to 1, undoing the 0.5 dim
 * that SettingUpdateCallback applies when it shows the update popup.
 */
package net.velvovex.ui.user;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class SettingPopupDismissListener implements PopupWindow.OnDismissListener {
    final SettingAty activity;

    SettingPopupDismissListener(SettingAty a) {
        this.activity = a;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
        params.alpha = 1f;
        this.activity.getWindow().setAttributes(params);
    }
}
