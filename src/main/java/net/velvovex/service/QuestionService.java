package net.velvovex.service;

import android.database.sqlite.SQLiteOpenHelper;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.bean.QuestionBean;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.QuestionTable;

import org.json.JSONObject;

/**
 * 我的问答本地记录
 */
public class QuestionService {

	/**
	 * Saves the record (QI, tmtp) in the current user's table of that type.
	 */
	public void saveQuestion(QuestionBean.QuestionType type, JSONObject record) {
		AppInit app = AppManager.getApp();
		SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(app,
				String.valueOf(app.getUserInfo().getUserId()));
		try {
			QuestionTable table = type.table.getConstructor(SQLiteOpenHelper.class).newInstance(helper);
			table.save(record);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
