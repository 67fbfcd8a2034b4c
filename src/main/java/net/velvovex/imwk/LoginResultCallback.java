package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.UserService;

import net.velvovex.AppManager;
import net.velvovex.util.Logger;

final class LoginResultCallback implements Callback{

	final LoginStartCallback parent;
	
	LoginResultCallback(LoginStartCallback parent){
		this.parent=parent;
	}
	
	@Override
	public final void onProgress(Object data, int progress) {
		AuthInfo info = (AuthInfo) data;
		Logger.log(parent.chat.tag,"onProgress:" + info.getStatus() + "progress:"
				+ progress);
	}

	@Override
	public final void onSuccess(Object data) {
		AuthInfo info = (AuthInfo) data;
		Logger.log(parent.chat.tag,"login wk success, openId:" + info.getOpenId());
		AppManager.getApp().getUserInfo()
				.setImId(info.getOpenId() + "");
		if (parent.callback != null) {
			IMEngine.getIMService(UserService.class).updateNickname(null, AppManager.getApp().getUserInfo().getNickName());
			parent.callback.onConnected();
		}
	}

	@Override
	public final void onException(String code, String reason) {
		Logger.log(parent.chat.tag,"onException,code:" + code + "reason:"
				+ reason);
		parent.callback.onConnectError(reason);
	}

}
