package net.velvovex.util;

import net.velvovex.AppManager;
import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/**
 * Receives the server-address response: reads host_url, using an empty string when it is missing,
 * passes it to the app bean's setToken, and saves it in app preferences under host_url.
 */
final class BaseUrlCallback implements JsonCallback {

	@Override
	public void onSuccess(JSONObject result) {
		AppManager appManager = AppManager.getInstance();
		String baseUrl = result.optString("host_url", "");
		AppManager.getApp().getAppBean().setToken(baseUrl);
		appManager.getAppPrefs().putString("host_url", baseUrl);
	}

	@Override
	public void onError(int statusCode, String message) {
	}
}
