/*
 * Backs the do-not-remind button of the optional update dialog. It closes the dialog, records the
 * offered version so it is not offered again, and lets the welcome flow continue.
 */
package net.velvovex.ui;

import android.view.View;

import net.velvovex.AppManager;

import org.json.JSONObject;

final class SkipUpdateClickListener implements android.view.View.OnClickListener {
    final WelcomeAty welcomeAty;
    final JSONObject versionInfo;

    SkipUpdateClickListener(WelcomeAty aty, JSONObject object) {
        welcomeAty = aty;
        versionInfo = object;
    }

    @Override
    public final void onClick(View view) {
        welcomeAty.updateDialog.dismiss();
        // Takes the reply's ver_id, or the installed version code when the reply has none.
        AppManager.getInstance().getAppPrefs().putInt("mark_version", versionInfo.optInt("ver_id", welcomeAty.appInstance.getAppBean().getVersionCode()));
        if (welcomeAty.handler3 != null) {
            // Dismissing also fires UpdateDismissListener, which posts the same message;
            // welcomeDone turns the second one into a no-op.
            welcomeAty.handler3.sendEmptyMessageDelayed(1, 0L);
        }
    }
}
