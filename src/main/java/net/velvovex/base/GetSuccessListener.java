/*
 * Success listener for getRequest. It passes the response object unchanged to the caller's
 * onSuccess.
 */
package net.velvovex.base;

import com.android.volley.Response;

final class GetSuccessListener implements Response.Listener {
    final BaseRequester outer;
    final BaseRequester.ResponseCallback callback;

    GetSuccessListener(BaseRequester outer, BaseRequester.ResponseCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object arg0) {
        callback.onSuccess(arg0);
    }
}
