/*
 * Keeps the user's favourite news items, each row holding a news id and the item's JSON. save
 * replaces the whole table with a server list, insert and delete change single items, and contains
 * answers from a static id set built on first use. Every write path calls clearCache, so the next
 * contains reads the table again.
 */
package net.velvovex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.velvovex.bean.PageBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的新闻(用户库)：news_id 为新闻 id，data 为新闻条目的 JSON
 */
public final class FavouriteNewsDao extends BaseTable implements LocalPageSource {

	/** 已收藏的新闻 id，clearCache 后重新从表中读取 */
	private static Set<Long> cachedIds = null;

	public FavouriteNewsDao(SQLiteOpenHelper helper) {
		super(helper);
		createTable();
	}

	@Override
	protected final String getTableName() {
		return "FavouriteNewsTable";
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		Column _id = new Column("_id", "INTEGER");
		_id.setPrimaryKey();
		_id.setAutoIncrement();
		columns.add(_id);

		Column newsId = new Column("news_id", "INTEGER");
		// news_id is unique, so inserting an id that is already stored fails and insert returns 0.
		newsId.setUnique();
		columns.add(newsId);

		columns.add(new Column("data", "TEXT"));
		columns.add(new Column("type", "INTEGER"));
		return columns;
	}

	/**
	 * 用服务器返回的收藏列表替换本地收藏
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
				// An item without an id is stored with news_id 0.
				row.put("news_id", item.optLong("id", 0));
				row.put("data", item.toString());
				row.put("type", 0);
				rows.put(row);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The old rows are removed only after the new ones are built, so rows built before a
		// JSONException are still saved.
		deleteRows(null, null);
		insertAll(rows);
		clearCache();
	}

	public final boolean contains(long newsId) {
		if (cachedIds == null) {
			Set<Long> ids = new HashSet<Long>();
			Cursor cursor = queryCursorByArgs(new String[] { "news_id" }, null, null);
			while (cursor.moveToNext()) {
				ids.add(cursor.getLong(0));
			}
			cursor.close();
			cachedIds = ids;
		}
		return cachedIds.contains(newsId);
	}

	/**
	 * 收藏一条新闻，返回插入的行数
	 */
	public final int insert(long newsId, String data, int type) {
		ContentValues values = new ContentValues();
		values.put("news_id", newsId);
		values.put("data", data);
		values.put("type", type);
		clearCache();
		// db.insert returns -1 when the row is not stored, which is reported as 0 rows.
		return db.insert(getTableName(), null, values) == -1 ? 0 : 1;
	}

	/**
	 * 取消收藏，返回删除的行数
	 */
	public final int delete(long newsId) {
		clearCache();
		return deleteRows("news_id=?", new String[] { String.valueOf(newsId) });
	}

	/**
	 * 收藏的新闻条目(data 列)，第1页到 page.pageIndex 页
	 */
	@Override
	public final List<JSONObject> load(PageBean page, boolean loaderSet) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// Only the data column is read; a row whose text fails to parse is skipped, so the list
		// can be shorter than the limit of pageSize * pageIndex.
		Cursor cursor = db.query(getTableName(), new String[] { "data" }, null, null, null, null, "_id",
				String.valueOf(page.pageSize * page.pageIndex));
		while (cursor.moveToNext()) {
			try {
				list.add(new JSONObject(cursor.getString(0)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		return list;
	}

	public static void clearCache() {
		cachedIds = null;
	}
}
