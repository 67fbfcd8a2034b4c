/*
 * Uploads image bytes by building an UploadRequest with a timestamped file name and two listeners.
 * The listeners turn the reply or failure into calls on one UploadCallback. The request is then
 * queued through RequestManager.
 */
package net.velvovex.network;

import org.json.JSONObject;

import net.velvovex.api.RequestManager;
import com.android.volley.Response;

public class ImageUploader {

	static final String TAG = ImageUploader.class.getSimpleName();

	public static interface UploadCallback {
		void onSuccess(JSONObject data);
		void onError(String error);
	}

	public final void uploadImage(byte[] bytes, long agtID, String tag, String url, UploadCallback callback) {
		// The name is the current milliseconds plus ".png", e.g. 12345 gives "12345.png"; two
		// uploads in the same millisecond get the same name.
		String fileName = String.valueOf(System.currentTimeMillis() + ".png");
		UploadRequest.ResultListener listener = new JsonUploadListener(this, callback);// 监听是上传成功还是失败
		Response.ErrorListener errorListen = new UploadErrorListener(this, callback);
		UploadRequest request = new UploadRequest(url, listener, errorListen, agtID, tag, bytes, fileName);// 上传需要的参数传进去
		// The request is queued with an empty tag.
		RequestManager.getInstance().add(request, "");
	}
}
