/*
 * Keeps the user's favourite insurance products, one row per product and area with a few display
 * fields and the full JSON in data. save replaces the table with a server list, insert and delete
 * change single favourites, contains looks for a row with the same id and area_id, and load
 * returns the rows for all pages seen so far. No cache is kept, so each contains queries the
 * table.
 */
package net.velvovex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.bean.PageBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的保险产品(用户库)：id 为产品 id，area_id 为产品所在地域，data 为收藏时页面传入的 JSON
 */
public final class FavouriteProductDao extends BaseTable implements LocalPageSource {

	public FavouriteProductDao(SQLiteOpenHelper helper) {
		super(helper);
		createTable();
	}

	@Override
	protected final String getTableName() {
		return "FavouriteProductTable";
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		Column _id = new Column("_id", "INTEGER");
		_id.setPrimaryKey();
		_id.setAutoIncrement();
		columns.add(_id);

		// id and area_id have no unique constraint; a favourite is told apart by the pair, which
		// contains and delete both query.
		columns.add(new Column("id", "INTEGER"));
		columns.add(new Column("area_id", "INTEGER"));
		columns.add(new Column("type", "INTEGER"));
		columns.add(new Column("tit", "TEXT"));
		columns.add(new Column("pic_url", "TEXT"));
		columns.add(new Column("min_price", "TEXT"));
		columns.add(new Column("comment_count", "INTEGER"));
		columns.add(new Column("data", "TEXT"));
		return columns;
	}

	/**
	 * 用服务器返回的收藏列表(1119)替换本地收藏
	 */
	public final void save(JSONArray items) {
		JSONArray rows = new JSONArray();
		try {
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				if (item == null) {
					continue;
				}
				JSONObject row = new JSONObject();
				// Missing fields fall back to 0 or an empty string, and type is always 0 for rows
				// from the server.
				row.put("id", item.optLong("id", 0));
				row.put("area_id", item.optInt("area_id", 0));
				row.put("type", 0);
				row.put("tit", item.optString("tit", ""));
				row.put("pic_url", item.optString("pic_url", ""));
				row.put("min_price", item.optString("min_price", ""));
				row.put("comment_count", item.optInt("comment_count", 0));
				row.put("data", item.toString());
				rows.put(row);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The old rows are deleted only after the new ones are built, then all are inserted in one
		// call.
		deleteRows(null, null);
		insertAll(rows);
	}

	public final boolean contains(long productId, int areaId) {
		return queryFirst("id=? and area_id=?", new String[] { String.valueOf(productId), String.valueOf(areaId) }) != null;
	}

	/**
	 * 收藏一个产品，返回插入的行数
	 */
	public final int insert(long productId, int areaId, int type, String title, String logo, String minPrice,
			int commentCount, String data) {
		ContentValues values = new ContentValues();
		values.put("id", productId);
		values.put("area_id", areaId);
		values.put("type", type);
		values.put("tit", title);
		values.put("pic_url", logo);
		values.put("min_price", minPrice);
		values.put("comment_count", commentCount);
		values.put("data", data);
		// -1 from db.insert means the row was not stored and is returned as 0.
		return db.insert(getTableName(), null, values) == -1 ? 0 : 1;
	}

	/**
	 * 取消收藏，返回删除的行数
	 */
	public final int delete(long productId, int areaId) {
		return deleteRows("id=? and area_id=?", new String[] { String.valueOf(productId), String.valueOf(areaId) });
	}

	/**
	 * 收藏的产品行，第1页到 page.pageIndex 页
	 */
	@Override
	public final List<JSONObject> load(PageBean page, boolean loaderSet) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// Limit example: pageSize 20 and pageIndex 2 give "40", so the rows of pages one and two
		// come back in _id order, each as a JSON object of all columns.
		Cursor cursor = db.query(getTableName(), null, null, null, null, null, "_id",
				String.valueOf(page.pageSize * page.pageIndex));
		while (cursor.moveToNext()) {
			list.add(cursorToJson(cursor));
		}
		cursor.close();
		return list;
	}
}
