/*
 * Thin wrappers over BaseRequester. The two URL methods forward their arguments to getRequest
 * unchanged. The two command methods put a numeric "cmd" into the caller's map and send it with
 * postRequest.
 */
package net.velvovex.network;

import java.util.Map;

import net.velvovex.base.BaseRequester;

public final class CommandRequester extends BaseRequester {

	public <T> void requestUrl(String url, Object object, Class<T> clazz, ResponseCallback<T> callBack) {
		getRequest(url, object, clazz, callBack);
	}

	/**
	 * Behaves the same as requestUrl.
	 */
	public <T> void requestUrlAlt(String url, Object object, Class<T> clazz, ResponseCallback<T> callBack) {
		getRequest(url, object, clazz, callBack);
	}

	public <T> void requestCmd1204(Map<String, Object> map, Object object, Class<T> clazz, ResponseCallback<T> callBack) {
		// Writes into the caller's own map, replacing any existing "cmd"; a null map throws
		// NullPointerException here.
		map.put("cmd", 1204);
		postRequest(map, object, clazz, callBack);
	}

	public <T> void requestCmd1205(Map<String, Object> map, Object object, Class<T> clazz, ResponseCallback<T> callBack) {
		map.put("cmd", 1205);
		postRequest(map, object, clazz, callBack);
	}
}
