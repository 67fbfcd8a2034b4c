/*
 * Turns each Volley failure into a localized message and passes it to the owning processor's
 * deliverError with code -153 in every branch, so callers tell failures apart only by text.
 */
package net.velvovex.api;

import android.content.res.Resources;

import net.velvovex.AppManager;
import net.velvovex.R;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

final class BaseErrorListener implements Response.ErrorListener {
	final BaseApiProcessor owner;

	BaseErrorListener(final BaseApiProcessor processor) {
		this.owner = processor;
	}

	@Override
	public final void onErrorResponse(final VolleyError error) {

		final Resources res = AppManager.getApp().getResources();

		// Checks run top to bottom and the first match wins; NetworkError, NoConnectionError and
		// unlisted types share the network_useless text, and non-200 statuses arrive as
		// TimeoutError from JsonApiRequest, so they show the timeout message.
		if (error instanceof ServerError) {
			owner.deliverError(-153,
					res.getString(R.string.volley_err_server_err));
		} else if (error instanceof TimeoutError) {
			owner.deliverError(-153,
					res.getString(R.string.volley_err_timeout_err));
		} else if (error instanceof AuthFailureError) {
			owner.deliverError(-153,
					res.getString(R.string.volley_err_authfailure_err));
		} else if (error instanceof NetworkError) {
			owner.deliverError(-153,
					res.getString(R.string.network_useless));
		} else if (error instanceof NoConnectionError) {
			owner.deliverError(-153,
					res.getString(R.string.network_useless));
		} else if (error instanceof ParseError) {
			owner.deliverError(-153,
					res.getString(R.string.volley_err_parse_err));
		} else {
			owner.deliverError(-153,
					res.getString(R.string.network_useless));
		}
	}
}
