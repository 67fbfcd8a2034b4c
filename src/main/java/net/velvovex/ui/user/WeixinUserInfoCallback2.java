/*
 * Takes the Weixin user profile and fills the same activity fields the QQ path fills: openId from
 * the profile, loginType 1 and the nickname in accessToken. It then calls thirdLogin. Errors are
 * dropped without a log.
 */
package net.velvovex.ui.user;

import android.util.Log;

import net.velvovex.base.BaseRequester;
import net.velvovex.dao.WeixinUserInfo;

// 获取到用户信息的回调接口
final class WeixinUserInfoCallback2 implements BaseRequester.ResponseCallback {
    final WeixinTokenCallback2 callback;

    WeixinUserInfoCallback2(WeixinTokenCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        WeixinUserInfo userinfo = (WeixinUserInfo) response;
        Log.d("LoginActivity", "Nickname==" + userinfo.getNickname());
        String nickName = userinfo.getNickname();
        this.callback.activity.openId = userinfo.getOpenid();
        this.callback.activity.loginType = 1;
        // accessToken receives the nickname, as it does in the QQ profile listener.
        this.callback.activity.accessToken = nickName;
        RegisterGuideAty.thirdLogin(this.callback.activity);
    }

    @Override
    public void onError(String error) {

    }
}
