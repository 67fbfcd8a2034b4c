/*
 * Turns an upload's raw text reply into one callback call. Empty text and malformed JSON become
 * error messages from app resources. A "ret_cd" of 0 means success with the parsed object, and any
 * other code passes "ret_txt" as the error.
 */
package net.velvovex.network;

import android.content.res.Resources;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUploadListener implements UploadRequest.ResultListener {

	final ImageUploader uploader;
	final ImageUploader.UploadCallback callback;
	JsonUploadListener(ImageUploader uploader, ImageUploader.UploadCallback callback) {
		this.uploader = uploader;
		this.callback = callback;
	}

	@Override
	public final void onResult(String result) {
		Logger.log(ImageUploader.TAG, "return_json: " + result);
		AppInit app = AppManager.getApp();
		Resources res = app.getResources();
		// With no callback, the reply is only logged.
		if (callback != null) {
			if (result == null || result.length() == 0) {
				callback.onError(res.getString(R.string.get_server_data_fail));
			} else {
				try {
					JSONObject object = new JSONObject(result);
					// A missing ret_cd defaults to -153, which is non-zero and so counts as
					// failure; e.g. {"ret_cd":2,"ret_txt":"x"} gives onError("x").
					if (object.optInt("ret_cd", -153) == 0) {
						callback.onSuccess(object);
					} else {
						// A missing ret_txt yields an empty error string.
						callback.onError(object.optString("ret_txt", ""));
					}
				} catch (JSONException e) {
					callback.onError(res.getString(R.string.volley_err_parse_err));// 解析失败
					e.printStackTrace();
				}
			}
		}
	}
}
