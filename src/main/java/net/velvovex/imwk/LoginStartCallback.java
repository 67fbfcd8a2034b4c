package net.velvovex.imwk;

import com.alibaba.wukong.auth.ALoginParam;
import com.alibaba.wukong.auth.AuthService;

import net.velvovex.callback.JsonCallback;
import net.velvovex.im.IMCallback;

import org.json.JSONObject;

final class LoginStartCallback implements JsonCallback {
	final WKChatManager chat;
	final IMCallback.ConnectionListener callback;
	
	LoginStartCallback(WKChatManager chat, IMCallback.ConnectionListener callback){
		this.chat=chat;
		this.callback=callback;
	}
	
	@Override
	public final void onSuccess(JSONObject data) {
		ALoginParam param = new ALoginParam();
		param.domain = data.optString("domain", "");
		param.openId = data.optLong("openid", 0);
		param.nonce = data.optString("nonce", "");
		param.timestamp = data.optLong("timestamp", 0);
		param.signature = data.optString("signature", "");

		AuthService.getInstance().login(param, new LoginResultCallback(this));
	}
	
	@Override
	public final void onError(int errorCode, String msg) {
		callback.onKicked(msg);
	}
	
}
