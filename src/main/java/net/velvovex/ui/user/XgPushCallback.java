/*
 * Result callback for an XG Push operation started on the login page. Success calls
 * registerXgPush; failure shows a fixed network-failure toast asking the user to log in again.
 */
package net.velvovex.ui.user;

import com.tencent.android.tpush.XGIOperateCallback;

import net.velvovex.util.ToastUtil;
import net.velvovex.xgpush.XgPushInitializer;

/**
 * Login page: XG Push callback.
 */
final class XgPushCallback implements XGIOperateCallback {

    final LoginAty activity;

    XgPushCallback(LoginAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data, int flag) {
        XgPushInitializer.registerXgPush();
    }

    @Override
    public final void onFail(Object data, int errCode, String msg) {
        ToastUtil.show(activity, "网络故障，请重新登录");
    }
}
