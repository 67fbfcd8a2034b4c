/*
 * Wheel adapter whose items are the objects of a JSONArray, each labelled by the string under the
 * "model_txt" key; TextWheelAdapter does the rendering.
 */
package net.velvovex.wheel.adapter;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayWheelAdapter extends TextWheelAdapter {
	private JSONArray items = null;
	private String textKey = "model_txt";

	public JsonArrayWheelAdapter(Context context, JSONArray items) {
		super(context);
		this.items = items;
	}

	@Override
	public final CharSequence getItemText(int index) {
		CharSequence text = null;
		// Out-of-range indexes, and elements that are not JSON objects, give null, which
		// TextWheelAdapter.getView shows as empty text; a missing key gives "".
		if (null != items && index >= 0 && index < items.length()) {
			try {
				JSONObject item = items.getJSONObject(index);
				if (item instanceof JSONObject) {
					text = item.optString(textKey, "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return text;
	}

	@Override
	public final int getItemCount() {
		return items.length();
	}

}
