/*
 * Listener for the points refresh that MessageReceiver starts. Success and error are both ignored,
 * so nothing in the app reacts to this request's result.
 */
package net.velvovex.xgpush;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

final class HealthyPointCallback implements JsonCallback {
    final MessageReceiver receiver;

    HealthyPointCallback(MessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onSuccess(JSONObject object) {

    }

    @Override
    public final void onError(int errorCode, String message) {

    }
}
