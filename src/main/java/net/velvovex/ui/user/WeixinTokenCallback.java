/*
 * First step of the WeChat login chain for LoginAty. It takes the access token from the token
 * response, requests the WeChat user profile with it, and hands that response to
 * WeixinUserInfoCallback. Errors at this step are ignored, so the chain stops without notice.
 */
package net.velvovex.ui.user;

import net.velvovex.base.BaseRequester;
import net.velvovex.dao.WeixinRespApi;
import net.velvovex.dao.WeixinUserInfo;
import net.velvovex.network.CommandRequester;

/**
 * 获取用户accessToken回调
 * 
 *
 */
final class WeixinTokenCallback implements BaseRequester.ResponseCallback {
	// LoginAty
	final LoginAty aty;

	WeixinTokenCallback(LoginAty outer) {
		aty = outer;
	}

	/**
	 * 用户accessToken
	 * 
	 * @param resData
	 *            接口返回数据
	 */
	@Override
	public final void onSuccess(Object resData) {
		WeixinRespApi resultResp = (WeixinRespApi) resData;
		String token = resultResp.getAccess_token();
		// The token is placed in the user-info request URL as a query parameter.
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token
				+ "&openid=YOUR_WEIXIN_APP_ID&lang=zh_CN";
		CommandRequester re = new CommandRequester();
		// This callback is passed into WeixinUserInfoCallback, which reaches LoginAty through its
		// aty field.
		re.requestUrlAlt(url, this, WeixinUserInfo.class,
				new WeixinUserInfoCallback(this));
	}

	/**
	 * 获取accessToken异常监听
	 * 
	 * @param error
	 *            错误信息
	 */
	@Override
	public final void onError(String error) {
	}
}
