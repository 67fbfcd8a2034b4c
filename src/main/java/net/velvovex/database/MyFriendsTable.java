/*
 * Caches the signed-in user's friends, one row per unique user_id. Every read first checks
 * AppManager's user info for a login. When logged out, the count is 0, the list is empty and the
 * lookup returns null, all without touching the table.
 */
package net.velvovex.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.util.Logger;

import org.json.JSONObject;

/**
 * 好友列表缓存
 * */
public final class MyFriendsTable extends BaseTable {

	public MyFriendsTable(SQLiteOpenHelper helper) {
		super(helper);
	}

	@Override
	protected final String getTableName() {
		return "MyFriendsTable";
	}
	
	public final int getFriendCount() {
		int count = 0;
		if (AppManager.getApp().getUserInfo().isLoggedIn()) {
			// The count comes from opening a cursor over the whole table.
			Cursor c = queryAllCursor();
			if (c != null) {
				count = c.getCount();
				c.close();
			}
			c = null;
		} 
		
		return count;
	}
	
	public final List<JSONObject> getAllFriends() {
		// Never returns null; an empty list means either logged out or no rows.
		List<JSONObject> myFriendsList = new ArrayList<JSONObject>();
		JSONObject user;
		if (AppManager.getApp().getUserInfo().isLoggedIn()) {
			Cursor c = queryAllCursor();
			if (c == null || c.getCount() == 0) {
				Logger.log("MyFriendsTable", "cursor is null");
				if (c != null) c.close();
			} else {
				if (c.moveToFirst()) {
					do {
						user = cursorToJson(c);
						myFriendsList.add(user);
					} while (c.moveToNext());
				}
				c.close();
			}
			c = null;
		}
		
		return myFriendsList;
	}
	
	public final JSONObject getFriendByUserId(String userId) {
		JSONObject user = null;
		if (AppManager.getApp().getUserInfo().isLoggedIn()) {
			// userId is bound as a string argument. Since user_id is UNIQUE, at most one row
			// matches; if more did, the loop would keep the last one.
			Cursor c = queryCursor("user_id=?", new String[]{userId});
			if (c == null || c.getCount() == 0) {
				if (c != null) c.close();
			} else {
				if (c.moveToFirst()) {
					do {
						user = cursorToJson(c);
					} while (c.moveToNext());
				}
				c.close();
			}
			c = null;
		}
		
		return user;
	}

	@Override
	protected final List<Column> getColumns() {
		List<Column> columns = new ArrayList<Column>();
		Column _id = new Column("_id", "INTEGER");
		_id.setPrimaryKey();
		_id.setAutoIncrement();
		columns.add(_id);

		Column userId = new Column("user_id", "INTEGER");
		userId.setUnique();
		columns.add(userId);

		columns.add(new Column("nick_nm", "TEXT"));
		columns.add(new Column("image_url", "TEXT"));
		// score is TEXT, so cursorToJson returns it as a string.
		columns.add(new Column("score", "TEXT"));
		columns.add(new Column("school", "TEXT"));
		columns.add(new Column("co_id", "INTEGER"));
		columns.add(new Column("velvovex_friend_type", "INTEGER"));
		columns.add(new Column("prov_id", "INTEGER"));

		return columns;
	}
}
