/*
 * Fills a city picker list from a list of CityBean. Each row shows the Chinese name in a title. It
 * also shows a pinyin letter header and a divider, but only on the first city whose pinyin starts
 * with that letter. getSectionForPosition maps a row to the char code of its letter.
 * getPositionForSection finds the first row carrying that code, and getView compares the two to
 * decide whether to show the header.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.bean.CityBean;

public final class CityListAdapter extends BaseAdapter implements SectionIndexer {

	private List<CityBean> cities = null;// 城市
	private Context context;

	public CityListAdapter(Context context, List<CityBean> cities) {
		super();
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Swaps in a new list and calls notifyDataSetChanged so the attached list view rebinds from
	 * the new data.
	 */
	public final void setCities(List<CityBean> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return cities.size();
	}

	@Override
	public final Object getItem(int pos) {
		return cities.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View v, ViewGroup p) {
		ViewHolder2 holder;
		// Inflates and caches view lookups only for a fresh row. A recycled row reuses the holder
		// stored in its tag.
		if (v == null) {
			holder = new ViewHolder2();
			v = LayoutInflater.from(context).inflate(
					R.layout.list_item_city_select, null);
			holder.catalog = (TextView) v.findViewById(R.id.catalog);
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.divider = (ImageView) v.findViewById(R.id.iv_gray_line);
			v.setTag(holder);
		} else {
			holder = (ViewHolder2) v.getTag();
		}
		// 获取position对应的分类拼音的首字母的Char ASCII值
		int catalog = getSectionForPosition(pos);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		String py = cities.get(pos).getPy();
		// The header shows only when this row is the first match for its letter. Example: for rows
		// "aomen", "beijing", "baoding", row 1 gets header "B" and row 2 does not. This groups
		// correctly only if the list is sorted so that equal letters are next to each other.
		if (pos == getPositionForSection(catalog)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.catalog.setText(py);
		} else {
			holder.catalog.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		}

		holder.title.setText(cities.get(pos).getCn());
		return v;

	}

	final static class ViewHolder2 {
		TextView catalog;
		TextView title;
		ImageView divider;
	}

	/**
	 * Returns the upper-cased first pinyin char as an int, so "beijing" gives 'B' (66). An empty
	 * py string makes charAt(0) throw.
	 */
	@Override
	public final int getSectionForPosition(int pos) {
		return cities.get(pos).getPy().toUpperCase().charAt(0);
	}

	/**
	 * Scans linearly from the top and returns the first row whose upper-cased pinyin starts with
	 * the given code. It returns -1 when no row does.
	 */
	@Override
	public final int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = cities.get(i).getPy().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public final Object[] getSections() {
		return null;
	}

}
