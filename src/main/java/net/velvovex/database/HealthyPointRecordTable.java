/*
 * Declares HealthyPointRecordTable with catg_id, tit, points and tmtp. It has no primary key or
 * unique column, so every matching JSON key is inserted and repeated records become separate rows.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class HealthyPointRecordTable extends BaseTable {

	public HealthyPointRecordTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "HealthyPointRecordTable";
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();

		columns.add(new Column("catg_id", "INTEGER"));
		columns.add(new Column("tit", "TEXT"));
		columns.add(new Column("points", "INTEGER"));
		columns.add(new Column("tmtp", "INTEGER"));

		return columns;
	}

}
