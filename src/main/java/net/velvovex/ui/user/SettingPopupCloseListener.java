/*
 * Closes the settings page's update popup when the bound view is clicked, and does nothing else.
 */
package net.velvovex.ui.user;

import android.view.View;

final class SettingPopupCloseListener implements View.OnClickListener {

    final SettingAty activity;

    SettingPopupCloseListener(SettingAty a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        this.activity.updatePopup.dismiss();
    }
}
