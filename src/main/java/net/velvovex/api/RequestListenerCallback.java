/*
 * Adapts a BaseApiProcessor.RequestListener to the JsonCallback interface, passing every success
 * and error straight through unchanged.
 */
package net.velvovex.api;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * Hands a BaseApiProcessor result to a BaseApiProcessor.RequestListener.
 */
final class RequestListenerCallback implements JsonCallback {
	/**
	 * Must be non-null, because both methods call it without a check.
	 */
	final BaseApiProcessor.RequestListener listener;

	RequestListenerCallback(final BaseApiProcessor.RequestListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onSuccess(final JSONObject json) {
		listener.onSuccess(json);
	}

	@Override
	public final void onError(final int code, final String message) {
		listener.onError(code, message);
	}
}
