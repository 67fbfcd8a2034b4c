/*
 * Question records for questions awaiting the user's acceptance, kept in MyUnacceptTable with
 * QuestionTable's columns and save.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * 等我采纳的问题
 */
public final class MyUnacceptTable extends QuestionTable {

	public MyUnacceptTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "MyUnacceptTable";
	}
}
