/*
 * Reads rows of city tables into CityBean objects, for subclasses that declare the area columns.
 * getCitys returns every row in cursor order. getHotCitys queries each hot id in turn. toCity
 * derives the index letter from the pinyin.
 */
package net.velvovex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.velvovex.bean.CityBean;

/**
 * 城市表(列 area_id, area_name, parent_id, area_name_py)的公共读取
 */
public abstract class CityTable extends BaseTable {

	/** 热门城市：北京、上海、广州、深圳(与城市选择页一致) */
	private static final int[] HOT_CITY_IDS = { 110100, 310100, 440100, 440300 };

	public CityTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	/**
	 * 表中全部城市
	 */
	public final List<CityBean> getCitys() {
		List<CityBean> list = new ArrayList<CityBean>();
		Cursor cursor = queryAllCursor();
		while (cursor.moveToNext()) {
			list.add(toCity(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * 表中有的热门城市，按 HOT_CITY_IDS 的顺序
	 */
	public final List<CityBean> getHotCitys() {
		List<CityBean> list = new ArrayList<CityBean>();
		for (int id : HOT_CITY_IDS) {
			// Ids missing from the table are skipped, so the result may hold fewer than four
			// cities.
			Cursor cursor = queryCursor("`area_id`=?", new String[] { String.valueOf(id) });
			if (cursor.moveToFirst()) {
				list.add(toCity(cursor));
			}
			cursor.close();
		}
		return list;
	}

	private CityBean toCity(Cursor cursor) {
		String py = cursor.getString(cursor.getColumnIndex("area_name_py"));
		// The index letter is the first pinyin character in upper case, so "beijing" gives "B".
		// Null or empty pinyin gives "#".
		String label = py == null || py.length() == 0 ? "#" : py.substring(0, 1).toUpperCase(Locale.ENGLISH);
		// The second CityBean argument is always an empty string here.
		return new CityBean(cursor.getInt(cursor.getColumnIndex("parent_id")), "",
				cursor.getInt(cursor.getColumnIndex("area_id")), cursor.getString(cursor.getColumnIndex("area_name")),
				label, py);
	}
}
