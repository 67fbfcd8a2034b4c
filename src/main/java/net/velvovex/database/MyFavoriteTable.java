/*
 * Question records for questions the user favourited, kept in MyFavoriteTable with QuestionTable's
 * columns and save.
 */
package net.velvovex.database;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * 我收藏的问题
 */
public final class MyFavoriteTable extends QuestionTable {

	public MyFavoriteTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "MyFavoriteTable";
	}
}
