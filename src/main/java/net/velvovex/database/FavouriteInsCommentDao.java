/*
 * Stores the favourited product reviews and answers two questions from them: whether a review is
 * favourited, through a set of "ins_id/ins_review_id" keys built from the table on first use, and
 * which rows to show, read in _id order for all pages seen so far. The key set is static, so every
 * instance shares it until clearCache empties it.
 */
package net.velvovex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.velvovex.bean.PageBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏的保险产品点评(用户库)
 */
public final class FavouriteInsCommentDao extends InsCommentTable implements LocalPageSource {

	/** 已收藏点评的 "ins_id/ins_review_id"，clearCache 后重新从表中读取 */
	private static Set<String> cachedKeys = null;

	public FavouriteInsCommentDao(SQLiteOpenHelper helper) {
		super(helper);
		createTable();
	}

	@Override
	protected final String getTableName() {
		return "FavouriteInsCommentTable";
	}

	/**
	 * 用服务器返回的收藏列表替换本地收藏
	 */
	public final void save(JSONArray items) {
		deleteRows(null, null);
		insertAll(items);
	}

	public final boolean isFavourite(long insId, long reviewId) {
		if (cachedKeys == null) {
			Set<String> keys = new HashSet<String>();
			Cursor cursor = queryCursorByArgs(new String[] { "ins_id", "ins_review_id" }, null, null);
			while (cursor.moveToNext()) {
				// Key example: ins_id 12 with review 345 gives "12/345", the same form isFavourite
				// builds for its lookup.
				keys.add(cursor.getLong(0) + "/" + cursor.getLong(1));
			}
			cursor.close();
			cachedKeys = keys;
		}
		return cachedKeys.contains(insId + "/" + reviewId);
	}

	/**
	 * 收藏的点评，第1页到 page.pageIndex 页
	 */
	@Override
	public final List<JSONObject> load(PageBean page, boolean loaderSet) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// The limit covers every page up to pageIndex, e.g. pageSize 10 and pageIndex 3 read at
		// most 30 rows.
		Cursor cursor = db.query(getTableName(), null, null, null, null, null, "_id",
				String.valueOf(page.pageSize * page.pageIndex));
		while (cursor.moveToNext()) {
			list.add(cursorToJson(cursor));
		}
		cursor.close();
		return list;
	}

	public static void clearCache() {
		cachedKeys = null;
	}
}
