/*
 * Declares companyTable, with an auto-increment _id plus id, nm, add, pic_url and area_id, and
 * adds two lookups that return a company's nm.
 */
package net.velvovex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司列表
 * */
public final class CompanyTable extends BaseTable {

	public CompanyTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "companyTable";
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		// buildInsertSql skips _id, so SQLite numbers the rows itself.
		Column _id = new Column("_id", "INTEGER");
		_id.setPrimaryKey();
		_id.setAutoIncrement();
		columns.add(_id);

		// id is not unique, so several rows may share the same id.
		columns.add(new Column("id", "INTEGER"));
		columns.add(new Column("nm", "TEXT"));
		columns.add(new Column("add", "TEXT"));
		columns.add(new Column("pic_url", "TEXT"));
		columns.add(new Column("area_id", "INTEGER"));

		return columns;
	}

	/**
	 * 根据地域编号和公司id查公司名
	 * @param areaId 地域编号
	 * @param companyId 公司id
	 * @return 公司名，查不到时为空串
	 */
	public final String getNameByAreaAndId(int areaId, int companyId){
		// Returns "" when no row matches; when several rows match, the first row's nm is used.
		String companyName = "";
		// The projection holds only nm, so index 0 of the cursor is that column.
		Cursor cursor = queryCursorByArgs(new String[]{"nm"}, "area_id = ? and id = ?", new String[]{String.valueOf(areaId), String.valueOf(companyId)});
		if(cursor != null){
			if(cursor.getCount() > 0){
				cursor.moveToFirst();
				companyName = cursor.getString(0);
			}
			cursor.close();
		}
		return companyName;
	}

	/**
	 * 根据公司id查公司名
	 * @param companyId 公司id
	 * @return 公司名，查不到时为空串
	 */
	public final String getNameById(int companyId){
		String companyName = "";
		// area_id is ignored here, so an id stored under several areas yields whichever matching
		// row comes first.
		Cursor cursor = queryCursorByArgs(new String[]{"nm"}, "id = ?", new String[]{String.valueOf(companyId)});
		if(cursor != null){
			if(cursor.getCount() > 0){
				cursor.moveToFirst();
				companyName = cursor.getString(0);
			}
			cursor.close();
		}
		return companyName;
	}
}
