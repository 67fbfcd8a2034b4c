/*
 * Runs after a push registration made without a user id succeeds. It logs the token and tags the
 * device with the user type's English description. It then removes "user:logined" and sets exactly
 * one login tag from the current login state. Failures are ignored.
 */
package net.velvovex.xgpush;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.bean.UserTypeEnum;
import net.velvovex.util.Logger;

final class LoginedTagCallback implements XGIOperateCallback {

    final AppInit appInit;

    LoginedTagCallback(AppInit init) {
        this.appInit = init;
    }

    @Override
    public final void onSuccess(Object token, int flag) {
        Logger.log("XGTAG", "信鸽Token : " + token);

        String tag = UserTypeEnum.getTypeDescEn(this.appInit.getUserInfo().getType());
        Logger.log("XGTAG", "setXGTag:" + tag);
        XGPushManager.setTag(AppManager.getApp().getApplicationContext(), tag);

        // Clearing "user:logined" first drops any tag left from an earlier session before the
        // state is checked.
        tag = "user:logined";
        Logger.log("XGTAG", "deleteXGTag:" + tag);
        XGPushManager.deleteTag(AppManager.getApp().getApplicationContext(), tag);

        // For a logged-in user, "user:unlogin" is removed and "user:logined" is set back.
        if (this.appInit.getUserInfo().isLoggedIn()) {
            Logger.log("XGTAG", "deleteXGTag:" + "user:unlogin");
            XGPushManager.deleteTag(AppManager.getApp().getApplicationContext(), "user:unlogin");
            tag = "user:logined";
            Logger.log("XGTAG", "setXGTag:" + tag);
            XGPushManager.setTag(AppManager.getApp().getApplicationContext(), tag);
        } else {
            tag = "user:unlogin";
            Logger.log("XGTAG", "setXGTag:" + tag);
            XGPushManager.setTag(AppManager.getApp().getApplicationContext(), tag);
        }

    }

    @Override
    public final void onFail(Object data, int errorCode, String message) {

    }
}
