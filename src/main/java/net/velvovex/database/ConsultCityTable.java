/*
 * Declares the ConsultCityTable schema: an auto-increment _id, a unique area_id, area_name,
 * parent_id and area_name_py.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class ConsultCityTable extends CityTable {

	public ConsultCityTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "ConsultCityTable";
	}

	@Override
	protected final List<Column> getColumns() {

		List<Column> columns = new ArrayList<Column>();
		Column id = new Column("_id", "INTEGER");
		id.setPrimaryKey();
		id.setAutoIncrement();
		columns.add(id);

		Column areaID = new Column("area_id", "INTEGER");
		// UNIQUE makes inserting an area id that is already stored fail, which rolls back a whole
		// insertAll batch.
		areaID.setUnique();
		columns.add(areaID);

		columns.add(new Column("area_name", "TEXT"));
		columns.add(new Column("parent_id", "INTEGER"));
		columns.add(new Column("area_name_py", "TEXT"));

		return columns;
	}

}
