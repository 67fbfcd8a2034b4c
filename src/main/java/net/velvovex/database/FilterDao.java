/*
 * Reads the product-list filter saved as a JSON string in the single data column of FilterTable.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险产品列表的筛选条件(共享库)：data 为筛选接口返回的 JSON，表中只有一行
 */
public final class FilterDao extends BaseTable {

	public FilterDao(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "FilterTable";
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		columns.add(new Column("data", "TEXT"));
		return columns;
	}

	/**
	 * 保存的筛选条件，没有时返回null
	 */
	public static JSONObject getFilter() {
		// A helper is opened for this call only and closed as soon as the first row is read.
		FilterDao dao = new FilterDao(DatabaseManager.getInstance().getHelper(AppManager.getApp()));
		JSONObject row = dao.queryFirst(null, null);
		dao.closeHelper();
		if (row == null) {
			return null;
		}
		try {
			// Text that is not a JSON object is logged and turns into null, the same result as an
			// empty table.
			return new JSONObject(row.optString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
