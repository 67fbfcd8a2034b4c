/*
 * Declares InsuranceCityTable, which has the same five columns as ConsultCityTable. copyCities
 * fills it by copying the rows for the given area ids out of AllCityTable with a single INSERT ...
 * SELECT.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.util.Logger;

import org.json.JSONArray;

public final class InsuranceCityTable extends BaseTable {

	public InsuranceCityTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "InsuranceCityTable";
	}
	
	public static void copyCities(JSONArray citiesArray) {
		AppDatabaseHelper appDBHelper = new AppDatabaseHelper(AppManager.getApp());
		SQLiteDatabase db = appDBHelper.getWritableDatabase();
		StringBuilder areaIdListBuilder = new StringBuilder();
		
		for (int index = 0; index < citiesArray.length(); index++) {
			// optInt turns entries that are not ints into 0. An empty array makes deleteCharAt(-1)
			// throw before the try block.
			int areaId = citiesArray.optInt(index, 0);
			areaIdListBuilder.append(areaId + ",");
		}
		areaIdListBuilder.deleteCharAt(areaIdListBuilder.length() - 1);
		
		try {
			// Because area_id is UNIQUE, an id already in the table makes the statement fail. The
			// exception is printed, not rethrown.
			String sql = "insert into InsuranceCityTable (`area_id`, `area_name`, `parent_id`, `area_name_py`) select `area_id`, `area_name`, `parent_id`, `area_name_py` from AllCityTable where `area_id` in (" + areaIdListBuilder + ")";
			Logger.log("InsuranceCityTable", "sql->" + sql);
			db.execSQL(sql);
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			// The connection opened above is closed whether or not the insert succeeded.
			db.close();
		}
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
