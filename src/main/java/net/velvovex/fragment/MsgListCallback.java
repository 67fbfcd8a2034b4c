/*
 * Feeds banner data into CNMsgFragment: a non-empty item array replaces the banner's data, while
 * an empty or missing array and any error leave the banner as it was.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class MsgListCallback implements JsonCallback {
	final CNMsgFragment fragment;

	MsgListCallback(CNMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		JSONArray bannerItems = response.optJSONArray("item");
		if (bannerItems != null && bannerItems.length() > 0) {
			fragment.banner.setData(bannerItems);
		}
	}

	@Override
	public void onError(int code, String message) {
	}
}
