/* Stand-in for WuKong IM's (com.alibaba.wukong.im) user service: keeps the nickname in memory. */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

public class UserService {
	private String nickname;

	UserService() {
	}

	public void updateNickname(Callback<Void> callback, String nickname) {
		this.nickname = nickname;
		if (callback != null) {
			callback.onSuccess(null);
		}
	}
}
