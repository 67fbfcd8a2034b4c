/*
 * Feeds a spinner with JSON options read from model_id and model_txt. An extra "不限" option with
 * model_id -99 always sits at index 0, so every caller index is shifted by one. getItemId returns
 * model_id, so the unrestricted row reports -99. getModelText and getView both read model_txt and
 * fall back to "".
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SimpleSpinnerAdapter2 extends BaseAdapter {

	private List<JSONObject> items = null;
	private Context context = null;
	private int selected = -1;
	public final class ViewHolder2 {
		public TextView text;
	}

	public SimpleSpinnerAdapter2(Context context, List<JSONObject> items,
			int selectedIndex) {
		super();
		this.context = context;
		// A null list is replaced with a new ArrayList so the unrestricted option can still be
		// added.
		if (items == null) {
			this.items = new ArrayList<JSONObject>();
		}
		else {
			this.items = items;
		}
		// 不限条目
		try {
			JSONObject json = new JSONObject();
			json.put("model_id", -99);
			json.put("model_txt", "不限");
			// Inserts into the caller's own list, not a copy. The caller sees the list grow by
			// one, and building a second adapter on the same list adds a second "不限" entry.
			this.items.add(0, json);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		this.selected = selectedIndex;
	}

	public SimpleSpinnerAdapter2(Context context, JSONArray array,
			int selectedIndex) {
		super();
		this.context = context;
		// Copies into a fresh list, so the JSONArray itself is never changed. Array element i ends
		// up at position i + 1.
		this.items = new ArrayList<JSONObject>();
		JSONObject json = new JSONObject();
		try {
			json.put("model_id", -99);
			json.put("model_txt", "不限");
			this.items.add(json);
			// A JSONException from getJSONObject stops the copy. The entries added before it are
			// kept.
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					this.items.add(array.getJSONObject(i));
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		this.selected = selectedIndex;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// Returns model_id instead of the position. A missing model_id gives 0.
		return items.get(pos).optInt("model_id", 0);
	}

	/**
	 * Returns the option label for the given position, or "" when model_txt is missing.
	 */
	public final String getModelText(int pos) {
		return items.get(pos).optString("model_txt", "");
	}

	@Override
	public final View getView(int pos, View v, ViewGroup parent) {
		String text = items.get(pos).optString("model_txt", "");

		ViewHolder2 mViewHolder = null;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.list_item_simple_spinner, null);
			mViewHolder = new ViewHolder2();
			mViewHolder.text = (TextView) v.findViewById(R.id.tv_text);
			v.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder2) v.getTag();
		}
		mViewHolder.text.setText(text);
		return v;
	}
}
