package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的问答记录(每种 QuestionBean.QuestionType 一张表, 在用户库中): 问题id QI, 时间 tmtp 与未读回答数 UC
 */
public abstract class QuestionTable extends BaseTable {

	public QuestionTable(SQLiteOpenHelper helper) {
		super(helper);
		createTable();
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		Column qi = new Column("QI", "INTEGER");
		qi.setUnique();
		columns.add(qi);
		columns.add(new Column("tmtp", "INTEGER"));
		columns.add(new Column("UC", "INTEGER"));
		return columns;
	}

	/**
	 * One row per question: a row with the same QI is replaced.
	 */
	public final boolean save(JSONObject record) {
		return replaceRow(record, "QI=?", new String[] { String.valueOf(record.optLong("QI", 0L)) });
	}
}
