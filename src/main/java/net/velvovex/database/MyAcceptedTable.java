/*
 * Question records for the user's accepted answers, kept in MyAcceptedTable with QuestionTable's
 * columns and save.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * 我被采纳的回答
 */
public final class MyAcceptedTable extends QuestionTable {

	public MyAcceptedTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "MyAcceptedTable";
	}
}
