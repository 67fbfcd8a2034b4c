/*
 * Question records for questions the user answered, kept in MyAnsweredTable with QuestionTable's
 * columns and save.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * 我回答过的问题
 */
public final class MyAnsweredTable extends QuestionTable {

	public MyAnsweredTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "MyAnsweredTable";
	}
}
