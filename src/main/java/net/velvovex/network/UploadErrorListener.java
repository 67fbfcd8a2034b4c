/*
 * Maps a Volley failure from an image upload onto a localized message for the UploadCallback. It
 * checks the error's type against a fixed list in order.
 */
package net.velvovex.network;

import android.content.res.Resources;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

final class UploadErrorListener implements Response.ErrorListener {

	final ImageUploader uploader;
	final ImageUploader.UploadCallback callback;
	UploadErrorListener(ImageUploader uploader, ImageUploader.UploadCallback callback) {
		this.uploader = uploader;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// With no callback, the error is dropped.
		if (callback != null) {
			AppInit app = AppManager.getApp();
			Resources res = app.getResources();
			// Types are tested top to bottom and the first match wins, so moving a branch can
			// change which message a subclass gets.
			if (error instanceof ServerError) {
				callback.onError(res.getString(R.string.volley_err_server_err));
			} else if (error instanceof TimeoutError) {
				callback.onError(res.getString(R.string.volley_err_timeout_err));
			} else if (error instanceof AuthFailureError) {
				callback.onError(res.getString(R.string.volley_err_authfailure_err));
			} else if (error instanceof NetworkError || error instanceof NoConnectionError) {
				callback.onError(res.getString(R.string.network_useless));
			} else if (error instanceof ParseError) {
				callback.onError(res.getString(R.string.volley_err_parse_err));
			} else {
				callback.onError(res.getString(R.string.network_useless));
			}
		}
	}
}
