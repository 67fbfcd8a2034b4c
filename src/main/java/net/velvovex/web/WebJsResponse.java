package net.velvovex.web;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 把处理器返回的数据交给网页调用时给出的回调函数；一次调用只返回一次(其后的返回不再交给网页)，
 * 网页没有给出回调时不返回
 */
final class WebJsResponse extends WebJsBridge.ResponseCallback {
	final WebJsBridge bridge;
	final String callback;
	private boolean responded = false;

	WebJsResponse(WebJsBridge bridge, String callback) {
		this.bridge = bridge;
		this.callback = callback;
	}

	@Override
	public final void respond(JSONObject data) {
		if (!responded && !TextUtils.isEmpty(callback)) {
			responded = true;
			bridge.callHandler(callback, data);
		}
	}
}
