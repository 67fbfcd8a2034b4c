/*
 * Volley POST request that sends a parameter map as a JSON body and appends the map's "cmd" to the
 * URL. It adds a signature of the body and command path to the headers. A 200 reply is parsed with
 * Gson into the requested class. Volley calls getHeaders and getBody when sending,
 * parseNetworkResponse on a worker thread, then deliverResponse or deliverError.
 */
package net.velvovex.network;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppManager;
import net.velvovex.AppInit;
import net.velvovex.util.AppVersionUtils;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.Logger;
import net.velvovex.sign.JniClient;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

public final class JsonRequest<T> extends Request<T> {
	private final String TAG = "GsonRequest";

	private final Gson gson = new Gson();
	private final Class<T> clazz;
	private final Map<String, String> headers;
	private final Response.Listener<T> listener;

	private Map<String, Object> params;// 参数

	/**
	 * map must be non-null and its "cmd" an Integer; e.g. url ".../base/v2/" with cmd 1204 targets
	 * ".../base/v2/1204". The retry policy's backoff multiplier of 1 doubles the timeout, so the
	 * single retry waits 10000 ms.
	 */
	public JsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, Map<String, Object> map) {
		// 使用POST的方法提交数据
		super(Method.POST, url + (Integer) map.get("cmd"), errorListener);
		Logger.log(TAG, "request url: " + url + (Integer) map.get("cmd"));
		this.clazz = clazz;// 类名
		this.headers = null;
		this.listener = listener;
		this.params = map;

		// 超时参数控制：超时5秒，重试1次
		this.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
	}

	// 请求头：编码、签名和版本号
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map is built on every call, so the signature always reflects the current params.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Charset", "UTF-8");

		// The signed path mirrors the URL's command path, e.g. cmd 1204 gives "/base/v2/1204".
		String path = "/base/v2/";
		if (params.get("cmd") != null) {
			// The cast unboxes the stored value; a "cmd" that is not an Integer throws
			// ClassCastException.
			path = path + String.valueOf((int) params.get("cmd"));
		}

		String bodyPart = JsonUtils.toJsonObject(params).toString();
		// The sign and version headers are added only when the JSON text is non-empty; they are
		// computed from the same JSON string that getBody sends.
		if (bodyPart != null && bodyPart.length() != 0) {
			AppInit context = AppManager.getApp();
			JniClient client = new JniClient();
			String sign = client.getSign(context, bodyPart, path);

			headers.put("sign", sign);
			headers.put("version", AppVersionUtils.getVersionName(context));
		}
		return headers;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// params comes from the constructor; if it is null, the body falls back to Volley's
		// default.
		if (params != null) {
			String objectString = JsonUtils.toJsonObject(params).toString();
			return objectString.getBytes();
		} else {
			return super.getBody();
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		Logger.log(TAG, "deliverError:" + error.toString());
		super.deliverError(error);
	}

	// 这里开始解析数据
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Logger.log(TAG, "response.statusCode = " + response.statusCode);
		Response<T> result;
		// Only 200 is parsed. Other statuses that reach here, such as 204, become ParseError. The
		// bytes are decoded with the platform default charset.
		if (response.statusCode == 200) {// 返回的状态为200
			String utf = new String(response.data);
			Logger.log("utf", utf);
			result = Response
					.success(gson.fromJson(utf, clazz), HttpHeaderParser.parseCacheHeaders(response));
		} else {
			result = Response.error(new ParseError(response));
		}

		return result;
	}

	// 把解析后的数据返回，这里是自己定义的listener方法
	@Override
	protected void deliverResponse(T response) {
		Logger.log(TAG, "deliverResponse:" + response.toString());
		listener.onResponse(response);
	}
}
