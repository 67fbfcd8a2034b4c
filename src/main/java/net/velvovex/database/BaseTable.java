/*
 * Generic access layer that maps JSON objects to rows of a SQLite table. A subclass supplies a
 * table name and a Column list; the constructor opens a writable database and indexes those
 * columns by name. Reads turn cursor rows into JSONObjects through cursorToJson, which reads
 * INTEGER and SMALLINT columns as ints and every other type as a string. Writes go the other way
 * and keep only JSON keys that match a declared column. Methods that return a Cursor leave closing
 * it to the caller, while the JSON-returning ones close their own cursor.
 */
package net.velvovex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象数据库操作类
 * */
public abstract class BaseTable {

	private SQLiteOpenHelper helper = null;
	protected SQLiteDatabase db = null;
	private String tableName = null;
	/**
	 * Declared schema, kept in getColumns order; createTable and cursorToJson both walk it in this
	 * order.
	 */
	private List<Column> columns = null;
	private int columnCount = 0;
	/**
	 * Name-to-column lookup that updateRows and buildInsertSql use to drop JSON keys that are not
	 * columns. If two columns share a name, the later one wins.
	 */
	private Map<String, Column> columnMap = null;
	/**
	 * First column marked as primary key, or null when there is none (as in
	 * HealthyPointRecordTable).
	 */
	private Column primaryKeyColumn = null;
	@SuppressWarnings("unused")
	private List<Column> uniqueColumns = null;

	/**
	 * getTableName and getColumns are called during construction, before subclass fields are set,
	 * so overrides must not depend on them. The table itself is not created here.
	 */
	public BaseTable(SQLiteOpenHelper helper) {

		this.helper = helper;
		db = helper.getWritableDatabase();
		tableName = getTableName();
		columns = getColumns();
		columnCount = columns.size();

		Column tempCol = null;
		uniqueColumns = new ArrayList<Column>();
		columnMap = new HashMap<String, Column>();
		for (int i = 0; i < columnCount; i++) {
			tempCol = columns.get(i);
			// Only the first primary-key column is recorded; any later ones are ignored.
			if (primaryKeyColumn == null && tempCol.isPrimaryKey()) {
				primaryKeyColumn = tempCol;
			}

			if (tempCol.isUnique()) {
				uniqueColumns.add(tempCol);
			}

			columnMap.put(tempCol.getName(), tempCol);
		}
	}

	/**
	 * IF NOT EXISTS lets this run repeatedly. Each column is backquoted and followed by its type
	 * and flags. Example: the auto-increment primary key _id INTEGER becomes `_id`  INTEGER
	 * PRIMARY KEY ... AUTOINCREMENT, and SQLite ignores the extra spaces.
	 */
	protected void createTable() {
		StringBuffer stringBuffer = new StringBuffer("CREATE TABLE IF NOT EXISTS " + getTableName() + " (");
		Column tempColumn = null;

		for (int i = 0; i < columnCount; i++) {

			tempColumn = columns.get(i);
			stringBuffer.append("`" + tempColumn.getName() + "` ");
			stringBuffer.append(" " + tempColumn.getType() + " ");
			stringBuffer.append(" " + (tempColumn.isPrimaryKey() ? "PRIMARY KEY " : " "));
			stringBuffer.append(" " + (tempColumn.isUnique() ? "UNIQUE " : " "));
			stringBuffer.append(" " + (tempColumn.isAutoIncrement() ? "AUTOINCREMENT " : " "));

			// Commas go only between columns, so the last column runs straight into the closing
			// ");".
			if (i < columnCount - 1) {
				stringBuffer.append(",");
			}
		}
		stringBuffer.append(");");
		db.execSQL(stringBuffer.toString());
	}

	protected abstract String getTableName();

	protected abstract List<Column> getColumns();

	/**
	 * Reads the cursor's current row, so the caller must position the cursor first. Schema columns
	 * missing from the cursor, such as ones left out of a projection, are skipped. A REAL column
	 * comes back as a string. Returns null if a JSONException occurs.
	 */
	public final JSONObject cursorToJson(Cursor cursor) {

		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < columnCount; i++) {
				Column info = columns.get(i);
				String columnName = info.getName();
				int columnIndex = cursor.getColumnIndex(columnName);
				if (columnIndex != -1) {
					String columnType = info.getType();
					boolean isNumber = "INTEGER".equals(columnType) || "SMALLINT".equals(columnType);
					if(isNumber) {
						json.put(columnName, cursor.getInt(columnIndex));
					} else {
						json.put(columnName, cursor.getString(columnIndex));
					}
				}
			}

		} catch (JSONException e) {
			json = null;
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * Returns null, not an empty array, for a null or empty cursor. On a fresh cursor, moveToNext
	 * starts at the first row, so every row is read. The cursor is not closed here.
	 */
	private JSONArray cursorToJsonArray(Cursor cursor) {

		JSONArray results = new JSONArray();

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				results.put(cursorToJson(cursor));
			}
		} else {
			results = null;
		}
		return results;
	}

	/**
	 * 返回表的全部数据
	 *
	 * @returns 转成JSONObject结构的table的全部数据
	 */
	public final List<JSONObject> queryAll() {

		// Returns null, not an empty list, when the table has no rows. The cursor is closed before
		// the JSON is unpacked.
		List<JSONObject> datas = null;
		JSONArray jsons = null;
		Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
		jsons = cursorToJsonArray(cursor);
		cursor.close();
		JSONObject json = null;
		if (jsons != null && jsons.length() > 0) {
			datas = new ArrayList<JSONObject>();
			for (int i = 0; i < jsons.length(); i++) {
				try {
					json = jsons.getJSONObject(i);
					datas.add(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return datas;
	}

	/**
	 * 返回表的指定列数据
	 *
	 * @param columns
	 *            指定要返回的列名
	 * @returns column字段对应的表中相应的table列的数据
	 * */
	public final List<JSONObject> queryColumns(String[] columns) {

		// Each object holds only the requested columns that are also declared in getColumns.
		// Returns null when there are no rows.
		List<JSONObject> datas = null;
		JSONArray jsons = null;
		Cursor cursor = db.query(getTableName(), columns, null, null, null, null, null);
		jsons = cursorToJsonArray(cursor);
		cursor.close();
		JSONObject json = null;
		if (jsons != null && jsons.length() > 0) {

			datas = new ArrayList<JSONObject>();
			for (int i = 0; i < jsons.length(); i++) {
				try {
					json = jsons.getJSONObject(i);
					datas.add(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return datas;
	}

	/**
	 * 根据查询条件返回表数据
	 *
	 * @param selection
	 *            查询条件
	 * @param selectionArgs
	 *            查询条件参数
	 * @returns 查询条件和查询条件参数对应的数据
	 * */
	public final JSONArray queryJsonArray(String selection, String[] selectionArgs) {

		// Returns null when no row matches; the cursor is closed here.
		Cursor cursor = db.query(getTableName(), null, selection, selectionArgs, null, null, null);
		JSONArray jsons = cursorToJsonArray(cursor);
		cursor.close();
		return jsons;
	}

	/**
	 * 返回表的所有数据
	 *
	 * @returns 表的所有数据的Cursor
	 * */
	public final Cursor queryAllCursor() {

		// The caller owns the returned cursor and must close it.
		return db.query(getTableName(), null, null, null, null, null, null);
	}

	/**
	 * 根据查询条件返回指定列的表数据
	 *
	 * @param columns
	 *            指定的列名
	 * @param selection
	 *            查询条件
	 * @param selectionArgs
	 *            查询条件参数
	 * @returns 包含指定的某些列的表数据的Cursor
	 * */
	public final Cursor queryCursorByArgs(String[] columns, String selection, String[] selectionArgs) {

		// Passing null for columns returns every column; the caller must close the cursor.
		return db.query(getTableName(), columns, selection, selectionArgs, null, null, null);
	}

	/**
	 * 根据查询条件排序查询
	 *
	 * @param columns
	 *            指定返回列数据
	 * @param selection
	 *            查询条件
	 * @param orderField
	 *            排序字段
	 * @return 包含指定的某些列的表数据的Cursor
	 * */
	public final Cursor queryCursorOrdered(String[] columns, String selection, String orderField) {
		
		// No selection arguments are passed, so any values must be written into selection itself.
		// orderField becomes the ORDER BY clause, for example "id DESC".
		return db.query(getTableName(), columns, selection, null, null, null, orderField);
	}

	/**
	 * 根据查询条件返回表数据
	 *
	 * @param selection
	 *            查询条件
	 * @param selectionArgs
	 *            查询条件参数
	 * @returns 符合查询条件的数据的Cursor
	 * */
	public final Cursor queryCursor(String selection, String[] selectionArgs) {

		return db.query(getTableName(), null, selection, selectionArgs, null, null, null);
	}

	/**
	 * 查第一条记录
	 *
	 * @param selection
	 *            条件（不填就是查所有）
	 * @param selectionArgs
	 *            参数
	 * @return json
	 */
	public final JSONObject queryFirst(String selection, String[] selectionArgs) {

		Cursor cursor = db.query(getTableName(), null, selection, selectionArgs, null, null, null);

		JSONObject json = null;
		// Returns null when nothing matches; when several rows match, only the first is converted.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			json = cursorToJson(cursor);
		}
		if (cursor != null) {
			cursor.close();
		}
		return json;
	}

	/**
	 * 根据查询条件删除表中符合条件的数据
	 *
	 * @param selection
	 *            查询条件
	 * @param selectionArgs
	 *            查询条件参数
	 * @returns 删除数据的条数
	 * */
	public final int deleteRows(String selection, String[] selectionArgs) {

		// A null selection deletes every row. Returns the number of rows deleted.
		return db.delete(getTableName(), selection, selectionArgs);
	}

	/**
	 * 执行更新
	 *
	 * @param json
	 *            需要更新的字段值
	 * @param whereClause
	 *            条件（不填就是更新所有）
	 * @param whereArgs
	 *            参数
	 * @return 更新条数
	 */
	public final int updateRows(JSONObject json, String whereClause, String[] whereArgs) {

		// Only keys that name declared columns are copied. Example: {"nm":"B","x":1} on
		// CompanyTable updates only nm.
		ContentValues values = new ContentValues();

		Iterator<String> it = json.keys();

		String key;
		String type;
		Column tempColumn;
		while (it.hasNext()) {
			key = it.next();
			if (columnMap.containsKey(key)) {
				tempColumn = columnMap.get(key);
				type = tempColumn.getType();
				boolean isNumber = "INTEGER".equals(type) || "SMALLINT".equals(type);
				if (isNumber) {
					// optInt turns a missing or non-numeric value into 0, so "abc" is stored as 0.
					values.put(key, json.optInt(key));
				} else {
					values.put(key, json.optString(key));
				}
			}
		}

		// With no usable key, the database is not touched and 0 is returned.
		if (values.size() > 0) {
			return db.update(tableName, values, whereClause, whereArgs);
		} else {
			return 0;
		}
	}

	/**
	 * 构建插表Sql
	 *
	 * @param json
	 *            待插入的数据
	 * @return 插入语句，没有可插入的列时返回null
	 */
	private String buildInsertSql(JSONObject json) {
		StringBuffer valueBuffer = new StringBuffer();
		StringBuffer columBuffer = new StringBuffer();
		StringBuffer querysetBuffer = new StringBuffer();
		Iterator<String> it = json.keys();

		String key;
		Column tempColumn;
		while (it.hasNext()) {
			key = it.next();
			boolean isNumber = false;

			if (columnMap.containsKey(key)) {

				tempColumn = columnMap.get(key);
				String type = tempColumn.getType();

				if (tempColumn.isPrimaryKey()) {

					// An auto-increment primary key is left out so that SQLite assigns it, even
					// when the JSON carries a value for it.
					if (tempColumn.isAutoIncrement()) {
						continue;
					}
				}
				isNumber = "INTEGER".equals(type) || "SMALLINT".equals(type);

				// Each entry gets a leading comma, and substring(1) strips it below. Example:
				// {"id":3,"nm":"A"} on companyTable gives INSERT INTO companyTable ( `id`,`nm` )
				// VALUES  ( 3,'A' ).
				columBuffer.append(",").append("`").append(key).append("`");
				if (isNumber) {
					// Numbers go in unquoted through optInt, so 2.5 is written as 2.
					querysetBuffer.append(",").append(json.optInt(key));
				} else {
					// sqlEscapeString wraps the text in single quotes and doubles any embedded
					// quotes, so O'Neil becomes 'O''Neil'.
					querysetBuffer.append(",").append(DatabaseUtils.sqlEscapeString(json.optString(key)));
				}

			}
		}

		// Returns null when no key matches a column. The execSQL calls in the insert methods then
		// throw, and their catch blocks report the result as false.
		if (columBuffer.length() > 0 && querysetBuffer.length() > 0) {
			valueBuffer.append("INSERT INTO ").append(tableName).append(" ( ").append(columBuffer.substring(1)).append(" ) ").append(" VALUES ")
					.append(" ( ").append(querysetBuffer.substring(1)).append(" ) ");
			return valueBuffer.toString();
		} else {
			return null;
		}
	}

	/**
	 * 插入所有数据
	 *
	 * @param jsonArray
	 *            待插入的JSONObject类型的数组
	 * @returns true 插入成功 false 插入失败
	 * */
	public final boolean insertAll(JSONArray jsonArray) {
		// Null or empty input returns false without touching the database.
		if (jsonArray == null || jsonArray.length() == 0) {
			return false;
		}

		boolean result = false;
		try {
			// All inserts share one transaction. Any exception, including a non-object entry for
			// which optJSONObject gives null, skips setTransactionSuccessful, so endTransaction
			// rolls every insert back.
			db.beginTransaction();
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				db.execSQL(buildInsertSql(jsonArray.optJSONObject(i)));
			}
			db.setTransactionSuccessful();
			result = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return result;
	}

	/**
	 * 删除符合条件的行后插入新的一行
	 *
	 * @param json
	 *            待插入的行内容
	 * @param whereClause
	 *            查询条件
	 * @param whereArgs
	 *            查询条件参数
	 * @returns true 成功 false 失败
	 * */
	public final boolean replaceRow(JSONObject json, String whereClause, String[] whereArgs) {
		if (json == null) {
			return false;
		}

		boolean result = false;
		try {
			// The delete and the insert are not in a transaction. If the insert throws, the
			// matching rows stay deleted and false is returned.
			db.delete(getTableName(), whereClause, whereArgs);
			db.execSQL(buildInsertSql(json));
			result = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 清空表后将参数jsonArray中的所有JSONObject类型的对象插入到表中
	 *
	 * @param jsonArray
	 *            待插入的JSONObject类型对象的数组
	 * @returns true 插入成功 false 插入失败
	 * */
	public final boolean replaceAll(JSONArray jsonArray) {
		if (jsonArray == null || jsonArray.length() == 0) {
			return false;
		}

		boolean result = false;
		try {
			db.beginTransaction();
			// Clearing and refilling happen in one transaction, so a failed insert also restores
			// the deleted rows.
			db.delete(getTableName(), null, null);
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				db.execSQL(buildInsertSql(jsonArray.optJSONObject(i)));
			}
			db.setTransactionSuccessful();
			result = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return result;
	}

	/**
	 * 关闭和数据的连接
	 * */
	public final void closeHelper() {
		// Closing the helper closes the database held in db, so this table can no longer be used
		// afterwards.
		if (helper != null) {

			helper.close();
		}
	}
}
