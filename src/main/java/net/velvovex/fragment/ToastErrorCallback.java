/*
 * Callback for requests whose reply needs no handling: success does nothing, and failure shows the
 * error message as a toast.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/** Generic callback: toast failure message, no-op on success. */
final class ToastErrorCallback implements JsonCallback {
    final HealthyPointFragment f;

    ToastErrorCallback(HealthyPointFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) { }

    @Override public void onError(int errorCode, String errorMessage) {
        f.toast(errorMessage);
    }
}
