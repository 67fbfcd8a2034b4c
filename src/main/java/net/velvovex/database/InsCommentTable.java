/*
 * Defines the shared column layout for product review tables: an autoincrement _id plus columns
 * named after the server's review fields, so a review object can be written and read by column
 * name. Subclasses give only the table name; getColumns is final, so every review table has the
 * same columns.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险产品点评(用户库)，列与服务器返回的点评对象同名；cntt_url 由 InsCommentProcessor 从 ins_cntt_nm 复制
 */
public abstract class InsCommentTable extends BaseTable {

	public InsCommentTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		Column _id = new Column("_id", "INTEGER");
		_id.setPrimaryKey();
		_id.setAutoIncrement();
		columns.add(_id);

		// Scores are stored as INTEGER and their remarks as TEXT, in *_score and *_cntt pairs.
		columns.add(new Column("ins_review_id", "INTEGER"));
		columns.add(new Column("ins_id", "INTEGER"));
		columns.add(new Column("ins_tit", "TEXT"));
		columns.add(new Column("ins_co_id", "INTEGER"));
		columns.add(new Column("cntt_url", "TEXT"));
		columns.add(new Column("user_id", "INTEGER"));
		columns.add(new Column("user_typ", "INTEGER"));
		columns.add(new Column("nick_nm", "TEXT"));
		columns.add(new Column("head_url", "TEXT"));
		columns.add(new Column("tmtp", "INTEGER"));
		columns.add(new Column("good_cntt", "TEXT"));
		columns.add(new Column("bad_cntt", "TEXT"));
		columns.add(new Column("xjb_score", "INTEGER"));
		columns.add(new Column("xjb_cntt", "TEXT"));
		columns.add(new Column("bzcd_score", "INTEGER"));
		columns.add(new Column("bzcd_cntt", "TEXT"));
		columns.add(new Column("fw_score", "INTEGER"));
		columns.add(new Column("fw_cntt", "TEXT"));
		return columns;
	}
}
