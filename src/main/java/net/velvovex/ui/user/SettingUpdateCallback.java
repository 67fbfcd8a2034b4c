/*
 * Handles the update check for SettingAty. Either outcome closes the loading dialog and re-enables
 * the check-update view. On success the server's ver_id is compared with the installed
 * versionCode: a newer remote version shows a centred update popup over a window dimmed to half
 * alpha, and otherwise a toast says the app is current.
 */
package net.velvovex.ui.user;

import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

import net.velvovex.R;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class SettingUpdateCallback implements JsonCallback {
    final SettingAty activity;

    SettingUpdateCallback(SettingAty aty) {
        this.activity = aty;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.checkUpdateView.setEnabled(true);

        // A missing ver_id reads as 0 and so never beats the installed code. If the package lookup
        // fails, the local code stays 0, so any positive ver_id offers the update.
        int remoteVerId = response.optInt("ver_id", 0);
        int localVerId = 0;
        try {
            localVerId = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, ver_id 12 against an installed 11 shows the popup, while 11 against 11
        // shows the already-latest toast.
        if (remoteVerId > localVerId) {
            LinearLayout ppwView = (LinearLayout) LayoutInflater
                    .from(this.activity.context).inflate(
                            R.layout.ppw_update, null);
            SettingAty.createUpdatePopup(this.activity, ppwView, response);
            this.activity.updatePopup.showAtLocation(this.activity.checkUpdateView,
                    Gravity.CENTER, 0, 0);

            WindowManager.LayoutParams params = this.activity.getWindow()
                    .getAttributes();
            params.alpha = 0.5f;
            this.activity.getWindow().setAttributes(params);
        } else {
            ToastUtil.show(this.activity,
                    R.string.setting_already_latest_version);
        }
    }

    @Override
    public void onError(int type, String message) {
        if (this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.checkUpdateView.setEnabled(true);
        ToastUtil.show(this.activity, message);
    }
}
