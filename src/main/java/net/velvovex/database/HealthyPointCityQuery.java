/*
 * Looks up rows in AllCityTable for a JSON array of area ids and returns each one found as a
 * JSONObject with area_id, area_name and area_name_py. It opens its own connection through a new
 * AppDatabaseHelper and closes that connection before returning.
 */
package net.velvovex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.velvovex.AppManager;
import net.velvovex.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HealthyPointCityQuery {

	public static JSONArray queryCitiesByIds(JSONArray citiesArray) {
		JSONArray citiesJSON = new JSONArray();

		AppDatabaseHelper appDBHelper = new AppDatabaseHelper(AppManager.getApp());
		SQLiteDatabase db = appDBHelper.getWritableDatabase();
		StringBuilder areaIdListBuilder = new StringBuilder();
		
		for (int index = 0; index < citiesArray.length(); index++) {
			// optInt turns entries that are not ints into 0. Example: [3,5] builds "3,5,", which
			// becomes "in (3,5)" once the trailing comma is removed.
			int areaId = citiesArray.optInt(index, 0);
			areaIdListBuilder.append(areaId + ",");
		}
		// An empty array leaves the builder empty, so deleteCharAt(-1) throws before the try block
		// is reached.
		areaIdListBuilder.deleteCharAt(areaIdListBuilder.length() - 1);

		
		try {
			// There is no ORDER BY, so rows come back in database order rather than input order.
			// Ids absent from AllCityTable are simply missing from the result.
			String sql = "select `area_id`, `area_name`, `area_name_py` from AllCityTable where `area_id` in (" + areaIdListBuilder.toString() + ")";
			Logger.log("HealthyPointCityTable", "sql->" + sql);
			Cursor cursor = db.rawQuery(sql, null);
			// moveToFirst reads the first row and the loop takes the rest; no matching rows gives
			// an empty array.
			if(cursor != null && cursor.moveToFirst()){
				JSONObject cityJSON = cursorToCityJson(cursor);
				citiesJSON.put(cityJSON);
				
				while(cursor.moveToNext()){
					cityJSON = cursorToCityJson(cursor);
					citiesJSON.put(cityJSON);
				}				
			}
			cursor.close();
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			db.close();
		}

		return citiesJSON;
	}
	
	/**
	 * Each field is added only when the cursor has that column.
	 */
	private static JSONObject cursorToCityJson(Cursor cursor){
		JSONObject cityJSON = new JSONObject();
		if (cursor == null || cursor.getCount() < 0) {
			return cityJSON;
		}
		try {
			int areId_index = cursor.getColumnIndex("area_id");
			if (areId_index != -1) {
				cityJSON.put("area_id", cursor.getInt(areId_index));
			}
			int areaName_index = cursor.getColumnIndex("area_name");
			if (areaName_index != -1) {
				cityJSON.put("area_name", cursor.getString(areaName_index));
			}
			int areaNamePy_index = cursor.getColumnIndex("area_name_py");
			if (areaNamePy_index != -1) {
				cityJSON.put("area_name_py", cursor.getString(areaNamePy_index));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityJSON;
	}

}
