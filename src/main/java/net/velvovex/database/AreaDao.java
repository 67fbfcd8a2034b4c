/*
 * Declares the province, city and district table and offers two lookups on it. area_id is unique,
 * so a lookup by id finds at most one row. Names are not unique, so queryCity leaves out provinces
 * and takes the first match.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部省市区表(AllCityTable)。省的parent_id为1，市的parent_id为省的area_id，区县的parent_id为市的area_id。
 * DataInitializer 从 assets 的 all_city.json 填充。
 */
public final class AreaDao extends CityTable {

	public AreaDao(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "AllCityTable";
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		Column _id = new Column("_id", "INTEGER");
		_id.setPrimaryKey();
		_id.setAutoIncrement();
		columns.add(_id);

		Column areaId = new Column("area_id", "INTEGER");
		areaId.setUnique();
		columns.add(areaId);

		columns.add(new Column("area_name", "TEXT"));
		columns.add(new Column("parent_id", "INTEGER"));
		columns.add(new Column("area_name_py", "TEXT"));

		return columns;
	}

	/**
	 * 根据area_id取名称，没有时返回""
	 */
	public final String getAreaName(int areaId) {
		// An id with no row gives an empty name, never null.
		JSONObject area = queryFirst("`area_id`=?", new String[] { String.valueOf(areaId) });
		return area == null ? "" : area.optString("area_name", "");
	}

	/**
	 * 按名称查市(不含省)，返回的行带上省id "pi"；没有时返回null
	 */
	public final JSONObject queryCity(String cityName) {
		// parent_id <> 1 filters out provinces only. The first remaining row with this name is
		// returned.
		JSONObject city = queryFirst("`area_name`=? and `parent_id`<>?", new String[] { String.valueOf(cityName), "1" });
		if (city != null) {
			try {
				// pi copies parent_id, which for a city is its province's area_id.
				city.put("pi", city.optInt("parent_id", 0));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return city;
	}
}
