/*
 * Handles the reply to WelcomeAty's insurance active-city request. Success only logs a finish line
 * under the page name, and an error shows its message as a toast.
 */
package net.velvovex.ui;

import org.json.JSONObject;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

final class ActiveCityCallback implements JsonCallback {
    final WelcomeAty welcomeAty;

    ActiveCityCallback(WelcomeAty aty) {
        welcomeAty = aty;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        Logger.log(welcomeAty.pageName, "finish");
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        ToastUtil.show(welcomeAty, errMsg);
    }
}
