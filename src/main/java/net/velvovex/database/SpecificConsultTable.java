/*
 * Declares specificConsultTable, a flat table of 23 columns with no primary key or unique column,
 * so inserting the same user_id twice adds a duplicate row.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class SpecificConsultTable extends BaseTable {

	public SpecificConsultTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "specificConsultTable";
	}

	@Override
	protected final List<Column> getColumns() {

		List<Column> columns = new ArrayList<Column>();
		columns.add(new Column("user_id", "INTEGER"));
		columns.add(new Column("area_id", "INTEGER"));
		columns.add(new Column("sex", "INTEGER"));
		columns.add(new Column("nick_nm", "TEXT"));
		columns.add(new Column("co_id", "INTEGER"));
		columns.add(new Column("city_id", "INTEGER"));
		columns.add(new Column("prov_id", "INTEGER"));
		columns.add(new Column("edu_id", "INTEGER"));
		columns.add(new Column("srv_city_id", "INTEGER"));
		columns.add(new Column("srv_area_id", "INTEGER"));
		columns.add(new Column("bgn_tmtp", "INTEGER"));
		columns.add(new Column("image_url", "TEXT"));
		columns.add(new Column("ins_say", "TEXT"));
		columns.add(new Column("honor_say", "TEXT"));
		columns.add(new Column("school", "TEXT"));
		// BaseTable treats REAL as non-numeric. score is written through optString as a quoted
		// literal and read back as a string by cursorToJson, while SQLite's REAL affinity stores
		// numeric text as a number.
		columns.add(new Column("score", "REAL"));
		columns.add(new Column("pro_score", "INTEGER"));
		columns.add(new Column("best_answer_count", "INTEGER"));
		columns.add(new Column("cert_sts", "INTEGER"));
		columns.add(new Column("atte_num", "INTEGER"));
		columns.add(new Column("hometown_name", "TEXT"));
		columns.add(new Column("service_area_name", "TEXT"));
		columns.add(new Column("srv_info", "TEXT"));
		
		return columns;
	}
}
