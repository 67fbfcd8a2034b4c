/*
 * Gives read access to a prebuilt SQLite file, velvovex_measure4, kept under the app's
 * files/database directory and filled from the velvovex_measure asset. Callers run prepareDatabase
 * to copy the asset when the file cannot be opened, then openDatabase to open it read-only, then
 * queryByColumns; close releases it. The schema comes from the asset, so onCreate and onUpgrade do
 * nothing.
 */
package net.velvovex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MeasureDatabaseHelper extends SQLiteOpenHelper {

	private final Context context;
	private SQLiteDatabase database;
	private Cursor cursor;
	/**
	 * This field is static, so every instance shares it. Each constructor in the chain sets it
	 * again from the context's files directory.
	 */
	private static String dbDirectory;

	private MeasureDatabaseHelper(Context paramContext, String paramString) {
		super(paramContext, paramString, null, 1);
		this.context = paramContext;		
		dbDirectory = this.context.getFilesDir().getPath() + "/database/";
	}
	
	private MeasureDatabaseHelper(Context paramContext, String paramString, byte dummy) {
		this(paramContext, paramString);
		dbDirectory = this.context.getFilesDir().getPath() + "/database/";
	}

	private MeasureDatabaseHelper(Context paramContext, String paramString, char dummy) {
		this(paramContext, paramString, (byte) 0);
		dbDirectory = this.context.getFilesDir().getPath() + "/database/";
	}
	
	public MeasureDatabaseHelper(Context paramContext) {
		this(paramContext, dbDirectory + "velvovex_measure4", (char) 0);
		dbDirectory = this.context.getFilesDir().getPath() + "/database/";
	}

	/**
	 * The copy happens only when databaseExists returns false. Any stale file is deleted, and an
	 * empty database is created and closed, before copyFromAssets overwrites its bytes.
	 */
	public final void prepareDatabase() throws Exception {

		if (!databaseExists()) {
			File dirfile = new File(dbDirectory);
			if (!dirfile.exists()){
				dirfile.mkdirs();
			}
			File dbpath = new File(dbDirectory + "velvovex_measure4");
			if (dbpath.exists()){
				dbpath.delete();				
			}
			SQLiteDatabase.openOrCreateDatabase(dbpath, null).close();
			copyFromAssets();
		}		
	}

	private static boolean databaseExists() {
		SQLiteDatabase localDB = null;
		boolean bool = true;
	
		String path = dbDirectory + "velvovex_measure4";

		try {
		   // Flag 1 is SQLiteDatabase.OPEN_READONLY. Any failure to open, such as a missing file,
		   // is caught and ends up as false.
		   localDB = SQLiteDatabase.openDatabase(path, null, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
		if (localDB != null) {
			localDB.close();
		}
	    
		if (localDB == null) {
			bool = false;
		}
	    
		return bool;
	}

	public final MeasureDatabaseHelper openDatabase() throws Exception {
		String path = dbDirectory + "velvovex_measure4";
		// Requires prepareDatabase to have left a valid file. Returns this so the calls can be
		// chained.
		database = SQLiteDatabase.openDatabase(path, null, 1);
		return this;
	}

	private void copyFromAssets() throws IOException {
		// Copies the asset in 1024-byte chunks until read returns -1 at the end of the stream.
		InputStream input = context.getAssets().open("velvovex_measure");
		String path = dbDirectory + "velvovex_measure4";
		OutputStream output = new FileOutputStream(path);
		
		byte[] arrayOfByte = new byte[1024];
		while (true) {
			int i = input.read(arrayOfByte);
			if (i <= 0) {
				break;
			}
		    output.write(arrayOfByte, 0, i);
		}
		output.flush();
		output.close();
		input.close();
	}

	@Override
	public final synchronized void close() {
		// Closes the read-only connection from openDatabase, which the base close does not track,
		// and then the helper's own connection.
		if (database != null){
			database.close();
		}
		
		super.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {	
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {	
	}
	
	/**
	 * columns needs at least five names and values the five matching strings; only the first five
	 * are used. Example: {a,b,c,d,e} gives "a = ? and b = ? and c = ? and d = ? and e = ?". Fewer
	 * than five names throws ArrayIndexOutOfBoundsException, which is rethrown.
	 */
	public final Cursor queryByColumns(String table, String[] columns, String[] values) throws Exception{
		try{
              StringBuffer conditionStr = new StringBuffer();
              for(int i=0; i<5; i++){
                  conditionStr.append(columns[i]);
                  conditionStr.append(" = ?");
                  if(i != 4)
                      conditionStr.append(" and ");
              }
              // Runs a distinct query over all columns. The cursor is kept in a field and moved to
              // the first row, so check its count before reading from it.
              cursor = database.query(true, table, null, conditionStr.toString(), values, null, null, null, null);
              cursor.moveToFirst();
		} catch(Exception e) {
			throw e;
		}
		return cursor;
	}
}
