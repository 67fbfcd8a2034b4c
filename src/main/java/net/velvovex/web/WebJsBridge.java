package net.velvovex.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.velvovex.util.Logger;
import net.velvovex.web.handler.WVJBHandlerInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与H5交互的 WVJB 接口(window.WebJsBridge)：网页以接口名(WVJBHandlerInterface.JS_API_NAME)调用
 * WebJsBridge.send(name, json, callback)，由注册的处理器(web.handler)的同名方法处理，
 * 其返回的数据交给网页的回调函数 callback(json)。
 */
public final class WebJsBridge {
	private static final String TAG = WebJsBridge.class.getSimpleName();

	public static final String NameSpace = "WebJsBridge";

	/**
	 * 处理器给网页的返回
	 */
	public static abstract class ResponseCallback {
		public abstract void respond(JSONObject data);

		public final void onCallback(JSONObject data) {
			respond(data);
		}

		public final void onResponse(JSONObject data) {
			respond(data);
		}
	}

	private final WebView webView;
	/** 网页的调用在JS线程到达，交给主线程处理 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<WVJBHandlerInterface> handlers = new ArrayList<WVJBHandlerInterface>();

	public WebJsBridge(WebView webView) {
		this.webView = webView;
	}

	public final void registerHandler(WVJBHandlerInterface jsHandler) {
		handlers.add(jsHandler);
	}

	/**
	 * 网页的调用
	 * 
	 * @param name 接口名
	 * @param data JSON参数
	 * @param callback 接收返回数据的JS函数名，可为空
	 */
	@JavascriptInterface
	public final void send(String name, String data, String callback) {
		handler.post(new WebJsCall(this, name, data, callback));
	}

	/**
	 * 调用处理器中与接口同名的方法，参数只能是 JSONObject 和 ResponseCallback(参数多的优先)
	 */
	final void dispatch(String name, String data, String callback) {
		Object target = null;
		Method method = null;
		for (WVJBHandlerInterface jsHandler : handlers) {
			for (Method m : jsHandler.getClass().getMethods()) {
				if (m.getName().equals(name) && m.getReturnType() == void.class && isJsMethod(m)
						&& !m.getDeclaringClass().isAssignableFrom(WVJBHandlerInterface.class)
						&& (method == null || m.getParameterTypes().length > method.getParameterTypes().length)) {
					target = jsHandler;
					method = m;
				}
			}
		}
		if (method == null) {
			Logger.log(TAG, "no js handler: " + name);
			return;
		}
		JSONObject json;
		try {
			json = TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data);
		} catch (JSONException e) {
			Logger.log(TAG, "bad js data: " + data);
			return;
		}
		Class<?>[] types = method.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			args[i] = types[i] == JSONObject.class ? json : new WebJsResponse(this, callback);
		}
		try {
			method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}

	private static boolean isJsMethod(Method m) {
		for (Class<?> type : m.getParameterTypes()) {
			if (type != JSONObject.class && type != ResponseCallback.class) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 调用网页的JS函数
	 */
	public final void callHandler(String name, JSONObject data) {
		if (name == null || !name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
			Logger.log(TAG, "bad js callback: " + name);
			return;
		}
		webView.loadUrl("javascript:" + name + "(" + (data == null ? "null" : data.toString()) + ")");
	}

	/**
	 * 页面关闭时注销处理器注册的广播接收器
	 */
	public final void unregisterReceivers(Context context) {
		for (WVJBHandlerInterface jsHandler : handlers) {
			List<BroadcastReceiver> receivers = jsHandler.getReceiver();
			if (receivers != null) {
				for (BroadcastReceiver receiver : receivers) {
					context.unregisterReceiver(receiver);
				}
				receivers.clear();
			}
		}
	}
}
