package net.velvovex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.velvovex.util.Logger;
import net.velvovex.util.Md5Utils;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
	private final String tag = "DBHelper";
	
	/**
	 * Name of the shared database. The per-account name is built from it by swapping "normal" for
	 * "user".
	 */
	private final static String NORMAL_NAME = "app_velvovex_normal";
	/**
	 * 数据库版本
	 */
	private final static int NORMAL_VERSION = 2;
	
	public AppDatabaseHelper(Context context) {
		super(context, NORMAL_NAME, null, NORMAL_VERSION);
	}
	/**
	 * 每个用户单独分表,与该用户相关表集成在同一库中
	 */
	public AppDatabaseHelper(Context context,String account) {
		// Example: account "abc" gives md5("app_velvovex_userabc"). Each account gets its own file,
		// and the raw account never appears in the file name.
		super(context, Md5Utils.md5(NORMAL_NAME.replace("normal", "user") + account),
				null, NORMAL_VERSION);
	}

	/**
	 * Left empty: tables are created through DatabaseManager.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs, so raising NORMAL_VERSION changes no schema by itself.
		Logger.log(tag, "onUpgrade");
	}

}
