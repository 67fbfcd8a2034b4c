/*
 * Keeps the user's own product reviews in MyInsCommentTable, using the review columns from
 * InsCommentTable; rows are found and removed by ins_id, and insert wraps one object so insertAll
 * can store it.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我写过的保险产品点评(用户库)，每个产品(ins_id)一条
 */
public final class CommentDao extends InsCommentTable {

	public CommentDao(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "MyInsCommentTable";
	}

	public final boolean hasCommented(long insId) {
		return queryFirst("ins_id=?", new String[] { String.valueOf(insId) }) != null;
	}

	public final void insert(JSONObject comment) {
		insertAll(new JSONArray().put(comment));
	}

	public final void delete(long insId) {
		deleteRows("ins_id=?", new String[] { String.valueOf(insId) });
	}
}
