/*
 * Acts on the server's version reply for WelcomeAty and saves any non-empty url as download_url.
 * When ver_id exceeds the installed code, update 1 shows the forced dialog; otherwise the optional
 * dialog appears only if ver_id is above mark_version. All other outcomes, errors included, post
 * message 1 to handler3.
 */
package net.velvovex.ui;

import net.velvovex.AppManager;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class VersionCheckCallback implements JsonCallback {
    final WelcomeAty welcomeAty;

    VersionCheckCallback(WelcomeAty aty) {
        welcomeAty = aty;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        String downLoadUrl = json.optString("url", "");
        boolean isEmpty = (downLoadUrl == null || downLoadUrl.length() == 0);
        if (!isEmpty) {
            AppManager.getInstance().getPrefs().putString("download_url", downLoadUrl);
        }
        int updateVer = json.optInt("ver_id", 0);
        if (welcomeAty.appInstance.getAppBean().getVersionCode() < updateVer) {
            int update = json.optInt("update", 0);
            if (update == 1) {
                WelcomeAty.showForceUpdateDialog(welcomeAty, json);
            } else if (AppManager.getInstance().getAppPrefs().getInt("mark_version", welcomeAty.appInstance.getAppBean().getVersionCode()) < updateVer) {
                WelcomeAty.showOptionalUpdateDialog(welcomeAty, json);
            } else if (welcomeAty.handler3 != null) {
                welcomeAty.handler3.sendEmptyMessageDelayed(1, 0L);
            }
        } else if (welcomeAty.handler3 != null) {
            welcomeAty.handler3.sendEmptyMessageDelayed(1, 0L);
        }
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        ToastUtil.show(welcomeAty, errMsg);
        if (welcomeAty.handler3 != null) {
            welcomeAty.handler3.sendEmptyMessageDelayed(1, 0L);
        }
    }
}
