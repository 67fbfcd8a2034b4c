/*
 * Lazily created singleton that wraps one Volley RequestQueue. init(context) must run before add
 * or cancelAll, because both use the queue directly. add can tag a request so that cancelAll(tag)
 * later cancels every queued request carrying that tag.
 */
package net.velvovex.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 网络请求管理类
 * */
public class RequestManager {

	/**
	 * volatile is needed so the double-checked locking in getInstance never hands out a partly
	 * built instance.
	 */
	private volatile static RequestManager instance = null;
	private RequestQueue requestQueue = null;

	private RequestManager() {
	}

	public final void init(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			synchronized (RequestManager.class) {
				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}

	public final void cancelAll(Object tag) {
		requestQueue.cancelAll(tag);
	}

	public final void add(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		requestQueue.add(request);
	}

}
