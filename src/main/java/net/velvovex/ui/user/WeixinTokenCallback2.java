/*
 * Receives the Weixin access-token response, builds the user-info URL from that token and requests
 * it. The WeixinUserInfoCallback2 it creates reaches the activity through this object. A failed
 * token request is only logged.
 */
package net.velvovex.ui.user;

import android.util.Log;

import net.velvovex.base.BaseRequester;
import net.velvovex.dao.WeixinRespApi;
import net.velvovex.dao.WeixinUserInfo;
import net.velvovex.network.CommandRequester;

// 获取Token的回调接口
final class WeixinTokenCallback2 implements BaseRequester.ResponseCallback {
    final RegisterGuideAty activity;

    WeixinTokenCallback2(RegisterGuideAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a WeixinRespApi; any other type throws ClassCastException here.
        WeixinRespApi responseObj = (WeixinRespApi) response;
        Log.d("LoginActivity", "Access_token received");
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
                + responseObj.getAccess_token() + "&openid=YOUR_WEIXIN_APP_ID&lang=zh_CN";
        CommandRequester requester = new CommandRequester();
        requester.requestUrlAlt(url, this, WeixinUserInfo.class, new WeixinUserInfoCallback2(this));
    }

    @Override
    public void onError(String error) {
        Log.d("LoginActivity", error);
    }
}
