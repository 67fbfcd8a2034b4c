/* Stand-in for WuKong IM's (com.alibaba.wukong.auth) login service: signs in offline, no network. */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;

public class AuthService {
	private static final AuthService INSTANCE = new AuthService();

	private AuthService() {
	}

	public static AuthService getInstance() {
		return INSTANCE;
	}

	/** Accepts any signed parameters: the user is signed in as param.openId. */
	public void login(ALoginParam param, Callback<AuthInfo> callback) {
		IMEngine.signIn(param.openId);
		callback.onSuccess(new AuthInfo(param.openId, "LOGINED"));
	}
}
