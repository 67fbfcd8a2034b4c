/*
 * Spinner adapter over JSON objects, where two caller-given keys select the numeric id and the
 * display text of each item. getView shows the text in a recycled single-TextView row. getItemId
 * and getText let callers read the chosen item's id and label.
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

import org.json.JSONObject;

public final class SimpleSpinnerAdapter extends BaseAdapter {
	private List<JSONObject> items = null;
	private Context mContext = null;
	private int mSelected = -1;
	private String idKey = "";
	private String textKey = "";
	
	/**
	 * 默认构造函数
	 * 
	 * @param context
	 * @param items
	 */
	public SimpleSpinnerAdapter(Context context, List<JSONObject> items, String idKey, String textKey) {
		mContext = context;
		this.idKey = idKey;
		this.textKey = textKey;
		// A null list becomes an empty one, so getCount returns 0 rather than throwing.
		this.items = items == null ? new ArrayList<JSONObject>() : items;
		mSelected = -1;
	}

	/**
	 * 得到总的item个数
	 * 
	 * @return
	 */
	public final int getCount() {
		return items.size();
	}

	/**
	 * 到当前位置的item
	 * @param arg0
	 * @return Object
	 */
	public final Object getItem(int arg0) {
		return items.get(arg0);
	}

	/**
	 * 取得当前item的ID
	 * 
	 * @param position
	 * @return long
	 */
	public final long getItemId(int position) {
		// Read as int, so a missing or non-numeric value gives 0 and large ids are cut to int.
		return items.get(position).optInt(idKey, 0);
	}
	
	/**
	 * 取得当前item文本
	 * @param position
	 * @return
	 */
	public final String getText(int position) {
		return items.get(position).optString(textKey, "");
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		SpinnerViewHolder holder = null;
		// A missing text key shows an empty row.
		String item = items.get(position).optString(textKey, "");
		if (convertView == null) {
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_simple_spinner, null);
			
			holder = new SpinnerViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_text);
			
			convertView.setTag(holder);
		} 
		else {
			// A recycled view already carries its SpinnerViewHolder as the tag.
			holder = (SpinnerViewHolder) convertView.getTag();
		}
		
		holder.text.setText(item);
		return convertView;
	}
	
	/** item列表控件持有类  */
	public final class SpinnerViewHolder {
		public TextView text;
	}
}
