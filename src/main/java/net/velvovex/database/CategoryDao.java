/*
 * Declares the insurance category table: an autoincrement key, a unique catg_id and the catg_nm
 * name. Reading and writing come from BaseTable.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险产品分类(共享库)：catg_id 分类 id，catg_nm 分类名
 */
public final class CategoryDao extends BaseTable {

	public CategoryDao(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "CategoryTable";
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		Column _id = new Column("_id", "INTEGER");
		_id.setPrimaryKey();
		_id.setAutoIncrement();
		columns.add(_id);

		Column catgId = new Column("catg_id", "INTEGER");
		// Unique, so each category id appears in at most one row.
		catgId.setUnique();
		columns.add(catgId);

		columns.add(new Column("catg_nm", "TEXT"));
		return columns;
	}
}
