/*
 * Base for API classes that send requests through RequestManager. postRequest posts params to the
 * fixed API base URL, and getRequest fetches a given URL. Each adds its request under the caller's
 * tag and routes the outcome to a ResponseCallback through a matching Post or Get listener pair.
 */
package net.velvovex.base;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.api.RequestManager;
import net.velvovex.config.ServerConfig;
import net.velvovex.network.JsonRequest;
import net.velvovex.network.WeixinJsonRequest;

public class BaseRequester {

	public interface ResponseCallback<T> {

		void onSuccess(T obj);

		void onError(String error);
	}

	/**
	 * Scratch map for subclasses. postRequest sends its params argument, not this map.
	 */
	protected Map<String, Object> requestParams = new HashMap<String, Object>();

	protected final <T> void postRequest(Map<String, Object> params,
			Object tag, Class<T> clazz, ResponseCallback<T> cb) {
		JsonRequest request = new JsonRequest<>(
				ServerConfig.apiBaseUrl, clazz, new PostSuccessListener(
				this, cb), new PostErrorListener(this, cb), params);

		RequestManager.getInstance().add(request, tag);
	}

	/**
	 * Unlike postRequest, a failure here shows no toast; the caller gets the error's text instead
	 * of an empty string.
	 */
	protected final <T> void getRequest(String url, Object tag, Class<T> clazz, ResponseCallback<T> cb) {
		WeixinJsonRequest request = new WeixinJsonRequest<>(url, clazz, new GetSuccessListener(this, cb), new GetErrorListener(this, cb));
		RequestManager.getInstance().add(request, tag);
	}

}
