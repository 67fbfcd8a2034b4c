/*
 * Error listener for getRequest. It logs the Volley error and hands the error's toString text to
 * the caller's onError, without showing a toast.
 */
package net.velvovex.base;

import net.velvovex.util.Logger;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GetErrorListener implements Response.ErrorListener {
	final BaseRequester outer;
	final BaseRequester.ResponseCallback callback;

	GetErrorListener(BaseRequester outer, BaseRequester.ResponseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError arg0) {
		Logger.log("error", arg0.toString());
		callback.onError(arg0.toString());
	}
}
