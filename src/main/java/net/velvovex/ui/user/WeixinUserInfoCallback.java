/*
 * Last step of the WeChat login chain. It reads the profile response and stores the openid, the
 * nickname and loginType 1 on the LoginAty reached through the token callback, then calls
 * getVerificationCode. Errors are ignored, so a failed profile request ends the chain without
 * notice.
 */
package net.velvovex.ui.user;

import net.velvovex.base.BaseRequester;
import net.velvovex.dao.WeixinUserInfo;

/**
 * 获取用户微信信息回调
 * 
 *
 */
final class WeixinUserInfoCallback implements BaseRequester.ResponseCallback {
	// WeixinTokenCallback
	final WeixinTokenCallback tokenCallback;

	WeixinUserInfoCallback(WeixinTokenCallback outer) {
		tokenCallback = outer;
	}

	/**
	 * 用户微信信息
	 * 
	 * @param resData
	 *            接口返回数据
	 */
	@Override
	public final void onSuccess(Object resData) {
		WeixinUserInfo userInfoResp = (WeixinUserInfo) resData;
		String nick = userInfoResp.getNickname();
		tokenCallback.aty.openId = userInfoResp.getOpenid();
		tokenCallback.aty.loginType = 1;
		tokenCallback.aty.nickName = nick;
		// All three fields are set before getVerificationCode runs.
		tokenCallback.aty.getVerificationCode();
	}

	/**
	 * 获取用户微信信息异常监听
	 * 
	 * @param error
	 *            错误信息
	 */
	@Override
	public final void onError(String error) {
	}
}
