/*
 * Passes the item array of the banner response to ConsultListPresenter.showBanner. A response
 * without that array, and any error, leave the current banners as they are.
 */
package net.velvovex.presenter.consult;

import net.velvovex.callback.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class BannerCallback implements JsonCallback {

	final ConsultListPresenter presenter;

	BannerCallback(ConsultListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(JSONObject response) {
		JSONArray banners = response.optJSONArray("item");
		if (banners != null) {
			presenter.showBanner(banners);
		}
	}

	@Override
	public void onError(int code, String message) {
	}
}
