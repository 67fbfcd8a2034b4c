/*
 * Question records for questions the user asked, kept in MyAskedTable with QuestionTable's columns
 * and save.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * 我提出的问题
 */
public final class MyAskedTable extends QuestionTable {

	public MyAskedTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "MyAskedTable";
	}
}
