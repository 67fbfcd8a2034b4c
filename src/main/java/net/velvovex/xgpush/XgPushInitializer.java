/*
 * Static push setup. One method installs the notification interceptor. The other turns off SDK
 * debug output and registers the device.
 */
package net.velvovex.xgpush;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import net.velvovex.AppInit;
import net.velvovex.AppManager;

/**
 * 信鸽推送 初始化
 */
public final class XgPushInitializer {


    public static void initNotificationCallback() {
        XGPushManager.setNotifactionCallback(new XgNotificationCallback());
    }

    /**
     * 注册 信鸽推送
     */
    public static void registerXgPush() {
        AppInit application = AppManager.getApp();
        XGPushConfig.enableDebug(application.getApplicationContext(), false);
        // A user id of -1 or a null or empty token registers without an account, with
        // LoginedTagCallback. Otherwise the device is bound to the user id as text, with
        // UnloginTagCallback.
        if (application.getUserInfo().getUserId() == -1 || application.getUserInfo().getToken() == null || application.getUserInfo().getToken().length() == 0) {
            XGPushManager.registerPush(application.getApplicationContext(), new LoginedTagCallback(application));
        } else {
            XGPushManager.registerPush(application.getApplicationContext(), application.getUserInfo().getUserId() + "", new UnloginTagCallback(application));
        }
    }
}
