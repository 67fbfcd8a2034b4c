/*
 * Creates the app's SQLite tables. The one-argument constructor builds the shared-store tables,
 * and the account constructor builds the per-account tables. Each constructor opens its database
 * writable through an AppDatabaseHelper, has the table objects create their tables, and then
 * closes that helper. getInstance builds the shared-store manager lazily under the class lock, so
 * that table creation runs at most once while the instance is held. The getHelper methods hand out
 * new helpers for later use.
 */
package net.velvovex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.velvovex.AppManager;

import net.velvovex.util.Logger;

public final class DatabaseManager {

	private static DatabaseManager instance = null;

	private final String tag = "XDBHelper";
	private SQLiteDatabase database;
	private AppDatabaseHelper dbHelper = null;
	private Context context;
	
	public DatabaseManager(Context context) {
		this.context=context;
		// Opening the database writable creates the file, or upgrades it through onUpgrade, before
		// any table object runs createTable.
		dbHelper=new AppDatabaseHelper(context);
        // 获取SQLiteDatabase实例
        database = dbHelper.getWritableDatabase();
        
        Logger.log(tag, "createNormalTable");
        new CompanyTable(dbHelper).createTable();
        new ConsultCityTable(dbHelper).createTable();
        new InsuranceCityTable(dbHelper).createTable();
        new SpecificConsultTable(dbHelper).createTable();
        new AreaDao(dbHelper).createTable();
        new CategoryDao(dbHelper).createTable();
        new FilterDao(dbHelper).createTable();
        
        
        // Closed once table creation is done. getHelper hands out new helpers instead of reusing
        // this one.
        if (dbHelper != null) {
			dbHelper.close();
		}
	}
	
	/**
	 * Per-account store. AppDatabaseHelper derives the file name from the account, so calling this
	 * for two accounts builds the same three tables in two separate files.
	 */
	public DatabaseManager(Context context,String account) {
		this.context=context;
		dbHelper=new AppDatabaseHelper(context,account);
        // 获取SQLiteDatabase实例
        database = dbHelper.getWritableDatabase();
        
        Logger.log(tag, "createAllTable");
        new MyFriendsTable(dbHelper).createTable();
        new HealthyPointRecordTable(dbHelper).createTable();
        new CommentDao(dbHelper).createTable();
        
        dbHelper.close();
	}

	/**
	 * 共享库的管理器(建表一次)
	 */
	public static synchronized DatabaseManager getInstance() {
		// Builds the shared store against the application from AppManager, so its table creation
		// runs only on the first call. Account managers are not cached here.
		if (instance == null) {
			instance = new DatabaseManager(AppManager.getApp());
		}
		return instance;
	}

	/**
	 * 共享库 app_velvovex_normal 的helper
	 */
	public final SQLiteOpenHelper getHelper(Context context) {
		// Returns a new helper on every call, and the caller is responsible for closing it.
		return new AppDatabaseHelper(context);
	}

	/**
	 * 账户库的helper
	 */
	public final SQLiteOpenHelper getHelper(Context context, String account) {
		return new AppDatabaseHelper(context, account);
	}
}
