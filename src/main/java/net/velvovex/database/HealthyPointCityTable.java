/*
 * Holds the cities where healthy points are available, filled by copying the matching rows from
 * AllCityTable for a list of city ids sent by the server.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 健康积分开通的城市
 */
public final class HealthyPointCityTable extends CityTable {

	public HealthyPointCityTable(SQLiteOpenHelper helper) {
		super(helper);
		createTable();
	}

	/**
	 * 用服务器返回的城市id替换本表，名称等从 AllCityTable 复制
	 */
	public final void replaceCities(JSONArray cityIds) {
		// The table is emptied first, so a null or empty id list leaves no cities.
		deleteRows(null, null);
		if (cityIds == null || cityIds.length() == 0) {
			return;
		}
		StringBuilder marks = new StringBuilder();
		Object[] args = new Object[cityIds.length()];
		for (int i = 0; i < cityIds.length(); i++) {
			// One placeholder per id, e.g. three ids give "?,?,?" with args {id0, id1, id2};
			// entries that are not numbers become 0.
			marks.append(i == 0 ? "?" : ",?");
			args[i] = cityIds.optInt(i, 0);
		}
		// A repeated id still selects its AllCityTable row once, and ids not found there add
		// nothing.
		db.execSQL("insert into HealthyPointCityTable (`area_id`, `area_name`, `parent_id`, `area_name_py`) "
				+ "select `area_id`, `area_name`, `parent_id`, `area_name_py` from AllCityTable where `area_id` in ("
				+ marks + ")", args);
	}

	@Override
	protected final String getTableName() {
		return "HealthyPointCityTable";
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
}
