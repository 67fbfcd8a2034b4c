package net.velvovex.utils;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * Result of CityHelper.requestOpenedCitysFromServer; passed on to the caller's callback, if any.
 */
final class SocialInsuCityCallback implements JsonCallback {
    final CityHelper helper;
    final JsonCallback callback;

    SocialInsuCityCallback(CityHelper helper, JsonCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject json) {
        if (callback != null) {
            callback.onSuccess(json);
        }
    }

    @Override
    public final void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
