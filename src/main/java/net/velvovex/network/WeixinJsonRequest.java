/*
 * Volley GET request with no body or extra headers that parses a 200 reply with Gson into the
 * given class. Unlike JsonRequest, it decodes the reply with the charset from the response
 * headers. Encoding and JSON syntax failures come back as ParseError instead of escaping the
 * parse.
 */
package net.velvovex.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import net.velvovex.util.Logger;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

public final class WeixinJsonRequest<T> extends Request<T> {
	private final String TAG = "WeixinRequest";

	private final Gson gson = new Gson();
	private final Class<T> clazz;
	private final Response.Listener<T> listener;

	public WeixinJsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.clazz = clazz;
		this.listener = listener;

		// 5000 ms timeout, one retry, backoff multiplier 1: the retry's timeout grows to 5000 +
		// 5000 × 1 = 10000 ms.
		this.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return super.getHeaders();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		return super.getBody();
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
		if (response.statusCode == 200) {// 返回的状态为200
			String parsed;
			// Volley takes the charset parameter of Content-Type and uses ISO-8859-1 when none is
			// given.
			String charsetName = HttpHeaderParser.parseCharset(response.headers);
			try {
				parsed = new String(response.data, charsetName);
				// Re-encoding with the same charset recovers the original bytes, which are then
				// read as UTF-8; e.g. UTF-8 bytes sent without a charset first decode as
				// ISO-8859-1, round-trip back unchanged, and end up as the correct text.
				String utf = new String(parsed.getBytes(charsetName), "UTF-8");
				Logger.log("utf", utf);
				result = Response.success(
						gson.fromJson(utf, clazz), HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				// An unknown charset name lands here.
				result = Response.error(new ParseError(e));
			} catch (JsonSyntaxException jse) {
				// Malformed JSON becomes a ParseError rather than an exception thrown out of the
				// parse.
				result = Response.error(new ParseError(jse));
			}
		} else {
			// Any status other than 200 reaching the parser is reported as a ParseError that wraps
			// the response.
			result = Response.error(new ParseError(response));
		}
		return result;
	}

	// 把解析后的数据返回，这里是自己定义的listener方法
	@Override
	protected void deliverResponse(T response) {
		// Volley calls this on its delivery thread, the main thread by default, only after a
		// successful parse.
		Logger.log(TAG, "deliverResponse:" + response.toString());
		listener.onResponse(response);
	}
}
