/*
 * Handles the Weibo reply for login. A usable reply sets the nickname and continues the
 * third-party login; otherwise the raw reply is shown as a toast.
 */
package net.velvovex.ui.user;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import net.velvovex.R;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

/**
 * Third-party (Weibo) login listener.
 */
final class WeiboLoginListener implements RequestListener {

    final LoginAty loginAty;

    WeiboLoginListener(LoginAty loginAty) {
        this.loginAty = loginAty;
    }

    @Override
    public final void onComplete(String response) {
        // A null or empty response is ignored, and nothing is shown.
        if (!TextUtils.isEmpty(response)) {
            com.sina.weibo.sdk.a.a.a uid = com.sina.weibo.sdk.a.a.a.a(response);
            // A non-null result from the a call counts as success, and its c value becomes
            // nickName.
            if (uid != null) {
                ToastUtil.show(loginAty, R.string.login_success);
                loginAty.nickName = uid.c;
                Logger.log("thirdLogin.nick_nm weibo", loginAty.nickName);
                LoginAty.loginThirdParty(loginAty);
            } else {
                ToastUtil.show(loginAty, response);
            }
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
    }
}
