/*
 * Success listener for postRequest. It hands the response object unchanged to the caller's
 * onSuccess, the same way the GET listener does.
 */
package net.velvovex.base;

import com.android.volley.Response;

final class PostSuccessListener implements Response.Listener {
	final BaseRequester outer;
	final BaseRequester.ResponseCallback callback;

	PostSuccessListener(BaseRequester outer, BaseRequester.ResponseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object arg0) {
		callback.onSuccess(arg0);
	}
}
