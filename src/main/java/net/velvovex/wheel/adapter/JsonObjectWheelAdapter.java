/*
 * Wheel adapter over a list of JSONObjects that labels each item with its "area_name" string and
 * leaves rendering to TextWheelAdapter.
 */
package net.velvovex.wheel.adapter;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public final class JsonObjectWheelAdapter extends TextWheelAdapter {
	private List<JSONObject> items = null;
	private String textKey = "area_name";
	
	public JsonObjectWheelAdapter(Context context,List<JSONObject> items) {
		super(context);
		this.items = items;
	} 

	@Override
	public final CharSequence getItemText(int index) {
		// Unlike the JSONArray adapter, an out-of-range index or a missing key gives an empty
		// string rather than null.
		CharSequence text = "";
		if(null != items && index >= 0 && index < items.size()) {
			JSONObject item = items.get(index);
			if(item instanceof JSONObject) {
				text = item.optString(textKey,"");
			}
		}
		
		return text;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

}
