/*
 * Error listener for postRequest. It logs the Volley error, shows a toast chosen by the error's
 * type, and then calls the caller's onError with an empty string, so callers receive no error
 * text.
 */
package net.velvovex.base;

import net.velvovex.AppInit;
import net.velvovex.R;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

final class PostErrorListener implements Response.ErrorListener {
	final BaseRequester outer;
	final BaseRequester.ResponseCallback callback;

	PostErrorListener(BaseRequester outer, BaseRequester.ResponseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError arg0) {
		Logger.log("error", arg0.toString());
		// ServerError and TimeoutError each get their own message, while AuthFailureError shows
		// nothing.
		if (arg0 instanceof ServerError) {
			ToastUtil.show(AppInit.getAppContext(), "服务器连接失败，请重试！");
		} else if (arg0 instanceof TimeoutError) {
			ToastUtil.show(AppInit.getAppContext(), "网络连接超时，请重试！");
		} else if (arg0 instanceof AuthFailureError) {

		} else if (!(arg0 instanceof NetworkError) && !(arg0 instanceof NoConnectionError)
				&& arg0 instanceof ParseError) {
			// Only a ParseError reaches this data-error message. Every other type, including
			// network and no-connection errors, falls through to the generic network_useless
			// string.
			ToastUtil.show(AppInit.getAppContext(), "数据异常");
		} else {
			ToastUtil.show(AppInit.getAppContext(), R.string.network_useless);
		}
		// Runs after every branch, including the silent auth-failure case.
		callback.onError("");
	}
}
