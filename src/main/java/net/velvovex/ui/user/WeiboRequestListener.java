/*
 * Handles the Weibo sign-in response for RegisterGuideAty. A non-empty response is passed to the
 * SDK's a.a.a.a method. A non-null result leads to a success toast, its c value being stored as
 * accessToken, and the third-party login starting.
 */
package net.velvovex.ui.user;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import net.velvovex.R;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

/**
 * 微博listener
 * 
 *
 */
final class WeiboRequestListener implements RequestListener {
	// RegisterGuideAty
	final RegisterGuideAty aty;

	WeiboRequestListener(RegisterGuideAty outerAty) {
		aty = outerAty;
	}

	/**
	 * 微博登录成功
	 * 
	 * @param response
	 *            登录返回消息
	 */
	@Override
	public final void onComplete(String response) {
		// A null or empty response is ignored without any message to the user.
		if (!TextUtils.isEmpty(response)) {
			com.sina.weibo.sdk.a.a.a token = com.sina.weibo.sdk.a.a.a.a(response);
			if (token != null) {
				ToastUtil.show(aty, R.string.login_success);
				aty.accessToken = token.c;
				Logger.log("thirdLogin.nick_nm weibo", aty.accessToken);
				RegisterGuideAty.thirdLogin(aty);
			} else {
				// When the SDK call returns null, the raw response text is shown as the toast.
				ToastUtil.show(aty, response);
			}
		}
	}

	/**
	 * 微博登录异常
	 * 
	 * @param e
	 *            WeiboException
	 */
	@Override
	public final void onWeiboException(WeiboException e) {
	}
}
