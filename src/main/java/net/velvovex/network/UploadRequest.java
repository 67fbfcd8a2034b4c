/*
 * Builds a Volley POST whose body is a hand-written multipart/form-data payload with two text
 * parts followed by one file part. The boundary in the content type matches the one that separates
 * the parts. Volley asks for getBodyContentType and getBody when it sends the request. It decodes
 * the reply as UTF-8 text in parseNetworkResponse and passes it to the ResultListener through
 * deliverResponse. Failures go to the error listener given to the constructor.
 */
package net.velvovex.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import net.velvovex.util.Logger;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 图片上传请求：POST multipart/form-data，文本域 user_id、token，文件域 file；返回原始文本
 */
public final class UploadRequest extends Request<String> {
	private final String TAG = "UploadRequest";

	/**
	 * Used both in the content type and in every part delimiter, so the two stay equal; it must
	 * not occur inside the file bytes.
	 */
	private static final String BOUNDARY = "----velvovexUploadBoundary7MA4YWxk";
	private static final String LINE_END = "\r\n";

	public static interface ResultListener {
		void onResult(String result);
	}

	private final ResultListener listener;
	private final long agtID;
	private final String tag;
	private final byte[] bytes;
	private final String fileName;

	public UploadRequest(String url, ResultListener listener, Response.ErrorListener errorListener, long agtID,
			String tag, byte[] bytes, String fileName) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		this.agtID = agtID;
		this.tag = tag;
		this.bytes = bytes;
		this.fileName = fileName;

		// 超时5秒，重试1次
		this.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			writeText(out, "user_id", String.valueOf(agtID));
			// A null token is sent as an empty field rather than as the text null.
			writeText(out, "token", tag == null ? "" : tag);
			out.write(("--" + BOUNDARY + LINE_END).getBytes("UTF-8"));
			out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END)
					.getBytes("UTF-8"));
			out.write(("Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
			if (bytes != null) {
				out.write(bytes);
			}
			// The leading CRLF ends the file content, and the -- after the boundary marks the last
			// part.
			out.write((LINE_END + "--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	private static void writeText(ByteArrayOutputStream out, String name, String value) throws IOException {
		out.write(("--" + BOUNDARY + LINE_END).getBytes("UTF-8"));
		out.write(("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END + LINE_END).getBytes("UTF-8"));
		out.write((value + LINE_END).getBytes("UTF-8"));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			String result = new String(response.data, "UTF-8");
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(String response) {
		Logger.log(TAG, "deliverResponse:" + response);
		listener.onResult(response);
	}
}
