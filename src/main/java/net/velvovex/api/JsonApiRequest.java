/*
 * Volley request that POSTs the parameter map to the base URL plus its "cmd" value and turns a 200
 * reply into a JSONObject. getHeaders adds a signature from JniClient over the JSON form of the
 * params and a path built from cmd, plus the app version name. The body is that JSON text by
 * default, or URL-encoded form fields after setFormData(true). Non-200 statuses become
 * TimeoutError and unreadable text becomes ParseError, which BaseErrorListener turns into
 * messages.
 */
package net.velvovex.api;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.sign.JniClient;
import net.velvovex.util.AppVersionUtils;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.Logger;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用JSON Request
 */
public class JsonApiRequest extends JsonRequest<JSONObject> {

	private final String TAG = JsonApiRequest.class.getSimpleName();

	private Map<String, Object> params;

	/**
	 * 是否在请求头加签名
	 */
	private boolean signed = true;

	/**
	 * 是否以表单方式提交参数
	 */
	private boolean formData = false;

	/**
	 * 通用JSON Request构造方法
	 */
	public JsonApiRequest(String baseUrl, Map<String, Object> params,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {

		// params must contain "cmd"; without it toString fails. The URL is the base followed by
		// the cmd value, e.g. base plus 2002.
		super(Method.POST, baseUrl + params.get("cmd").toString(), null, listener, errorListener);

		this.params = params;

		// 5000 ms timeout, one retry, and a backoff multiplier of 1.0, so the retry also waits
		// 5000 ms.
		setRetryPolicy(new DefaultRetryPolicy(5 * 1000,
				1,
				1.0F));
	}

	@Override
	public final Map<String, String> getHeaders() throws AuthFailureError {

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Charset", "UTF-8");

		// Example: cmd 2002 gives "/base/v2/2002"; the cast requires cmd to be an Integer.
		final String path = "/base/v2/"
				+ ((params.get("cmd") != null) ? String.valueOf((Integer) params
						.get("cmd")) : "");
		// Same serialization getBody uses in JSON mode, so the signed text matches the body sent
		// unless formData is true.
		final String reqData = JsonUtils.toJsonObject(params).toString();

		Logger.log(TAG, "request: " + reqData);

		if (!TextUtils.isEmpty(reqData)) {
			AppInit app = AppManager.getApp();

			if (signed) {
				// setSigned(false) leaves out only this header; the version header is still added.
				headers.put("sign", new JniClient().getSign(app, reqData, path));
			}
			headers.put("version", AppVersionUtils.getVersionName(app));

		}
		return headers;
	}

	final JsonApiRequest setSigned(boolean signed) {
		this.signed = signed;
		return this;
	}

	final JsonApiRequest setFormData(boolean formData) {
		this.formData = formData;
		return this;
	}

	@Override
	public final String getBodyContentType() {
		return formData ? "application/x-www-form-urlencoded; charset=UTF-8"
				: super.getBodyContentType();
	}

	@Override
	public final byte[] getBody() {
		// Example: {a=1, b="x y"} becomes a=1&b=x+y, since URLEncoder writes a space as +; pair
		// order follows map iteration.
		if (formData && params != null) {
			// key=value&..., 值按 UTF-8 编码
			final StringBuilder body = new StringBuilder();
			try {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					if (body.length() != 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
				return body.toString().getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, execution falls through and the JSON body is sent instead.
				e.printStackTrace();
			}
		}
		// getBytes() here uses the platform default charset, unlike the form branch's explicit
		// UTF-8.
		return (params != null) ? JsonUtils.toJsonObject(params).toString()
				.getBytes() : super.getBody();
	}

	@Override
	protected final Response<JSONObject> parseNetworkResponse(
			NetworkResponse response) {

		Response<JSONObject> ret;

		try {
			if (200 == response.statusCode) {
				final String dataStr = new String(response.data, "UTF-8");
				ret = Response.success(new JSONObject(dataStr),
						HttpHeaderParser.parseCacheHeaders(response));
			} else {
				// Every non-200 status is reported as TimeoutError, whatever the server sent.
				ret = Response.error(new TimeoutError());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ret = Response.error(new ParseError(e));
		} catch (JSONException e) {
			e.printStackTrace();
			ret = Response.error(new ParseError(e));
		}

		return ret;
	}

	@Override
	public final void deliverError(VolleyError error) {
		Logger.log(TAG, "deliverError:" + error.toString());
		super.deliverError(error);
	}

}
