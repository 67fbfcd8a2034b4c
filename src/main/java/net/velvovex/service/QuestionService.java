/*
 * Keeps local per-user records of the signed-in user's questions and routes question list requests
 * to QaProcessor. Rows seen in the user's own lists are held in the static loadedRecords map by
 * keepRecord and written to tables only when syncRecords runs. The other methods open the current
 * user's table of a type, act on rows matched by QI and close the helper in a finally block. The
 * map is shared by all instances and guarded by locking on itself.
 */
package net.velvovex.service;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.api.QaProcessor;
import net.velvovex.bean.PageBean;
import net.velvovex.bean.QuestionBean;
import net.velvovex.bean.QuestionBean.QuestionType;
import net.velvovex.callback.JsonCallback;
import net.velvovex.core.store.QuestionStore;
import net.velvovex.database.DatabaseManager;
import net.velvovex.database.QuestionTable;
import net.velvovex.interfaces.question.FavoriteRepository;
import net.velvovex.interfaces.question.QuestionCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的问答本地记录
 */
public class QuestionService implements QuestionCallback, FavoriteRepository, QuestionStore {

	/**
	 * 加载到的"我的"问题记录 (QI, tmtp, UC, 及加载时的用户 owner), 按类型和问题id;
	 * syncRecords 时把当前用户的写入本地表
	 */
	private static final Map<QuestionType, Map<Long, JSONObject>> loadedRecords = new HashMap<QuestionType, Map<Long, JSONObject>>();

	// loadUserQuestions 的类型和用户, 加载更多时沿用
	private QuestionType userQuestionType = QuestionType.MY_FAVORITE;
	/**
	 * Both fields are set only by loadUserQuestions; calling loadMoreUserQuestions first requests
	 * MY_FAVORITE for user 0.
	 */
	private long userId = 0;

	/**
	 * The current user's table of that type (in the user's own database); the caller closes it.
	 */
	private static QuestionTable table(QuestionBean.QuestionType type) {
		AppInit app = AppManager.getApp();
		// The database is chosen by the current user's id, so a user switch between calls changes
		// which tables are used.
		SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(app,
				String.valueOf(app.getUserInfo().getUserId()));
		try {
			// Each QuestionType names a table class that must have a public constructor taking a
			// SQLiteOpenHelper; any reflective failure is rethrown as an IllegalStateException.
			return type.table.getConstructor(SQLiteOpenHelper.class).newInstance(helper);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String[] args(long questionId) {
		return new String[] { String.valueOf(questionId) };
	}

	/**
	 * Saves the record (QI, tmtp) in the current user's table of that type.
	 */
	public void saveQuestion(QuestionBean.QuestionType type, JSONObject record) {
		QuestionTable table = table(type);
		try {
			table.save(record);
		} finally {
			table.closeHelper();
		}
	}

	/**
	 * 删除一条记录 (如取消收藏)
	 */
	public void deleteQuestion(QuestionType type, long questionId) {
		QuestionTable table = table(type);
		try {
			table.deleteRows("QI=?", args(questionId));
		} finally {
			table.closeHelper();
		}
	}

	@Override
	public boolean containsQuestion(QuestionType type, long questionId) {
		QuestionTable table = table(type);
		try {
			return table.queryFirst("QI=?", args(questionId)) != null;
		} finally {
			table.closeHelper();
		}
	}

	/**
	 * 我提问和我回答的问题中有新回答未读的个数
	 */
	public int getUnreadCount() {
		int count = 0;
		QuestionType[] types = { QuestionType.MY_ASKED, QuestionType.MY_ANSWERED };
		for (QuestionType type : types) {
			QuestionTable table = table(type);
			try {
				// Each row with UC above 0 counts once, whatever its UC: asked rows with UC 3 and
				// 0 plus an answered row with UC 1 give 2.
				JSONArray unread = table.queryJsonArray("UC>0", null);
				if (unread != null) {
					count += unread.length();
				}
			} finally {
				table.closeHelper();
			}
		}
		return count;
	}

	@Override
	public void markAsRead(QuestionType type, long questionId) {
		JSONObject read = new JSONObject();
		try {
			read.put("UC", 0);
			// The cached record is reset too, so a later syncRecords does not write the old unread
			// count back over the table row.
			synchronized (loadedRecords) {
				Map<Long, JSONObject> records = loadedRecords.get(type);
				if (records != null && records.containsKey(questionId)) {
					records.get(questionId).put("UC", 0);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		QuestionTable table = table(type);
		try {
			table.updateRows(read, "QI=?", args(questionId));
		} finally {
			table.closeHelper();
		}
	}

	@Override
	public void syncRecords() {
		// Only records whose owner matches the user signed in now are saved; the rest are dropped
		// by the clear below, so a list loaded before a user switch never reaches the new user's
		// tables.
		long userId = AppManager.getApp().getUserInfo().getUserId();
		synchronized (loadedRecords) {
			for (Map.Entry<QuestionType, Map<Long, JSONObject>> entry : loadedRecords.entrySet()) {
				// The lock is held while writing, so keepRecord cannot change a type's map during
				// this iteration.
				QuestionTable table = table(entry.getKey());
				try {
					for (JSONObject record : entry.getValue().values()) {
						if (record.optLong("owner") == userId) {
							table.save(record);
						}
					}
				} finally {
					table.closeHelper();
				}
			}
			loadedRecords.clear();
		}
	}

	/**
	 * 记下加载到的一条"我的"问题, 等 syncRecords 写入
	 */
	static void keepRecord(QuestionType type, long owner, JSONObject question) {
		// A missing QI, tmtp or UC becomes 0, so a question without QI is filed under key 0.
		JSONObject record = new JSONObject();
		try {
			record.put("owner", owner);
			record.put("QI", question.optLong("QI", 0));
			record.put("tmtp", question.optLong("tmtp", 0));
			record.put("UC", question.optInt("UC", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		synchronized (loadedRecords) {
			Map<Long, JSONObject> records = loadedRecords.get(type);
			if (records == null) {
				records = new HashMap<Long, JSONObject>();
				loadedRecords.put(type, records);
			}
			// Keyed by QI, so when the same question is loaded twice only its latest record is
			// kept.
			records.put(record.optLong("QI"), record);
		}
	}

	private static void request(QuestionType type, long userId, PageBean page, JsonCallback callback) {
		new QaProcessor().setRequestType(type.requestType).setDestUserId(userId).setPage(page)
				.setCallback(callback).execute();
	}

	@Override
	public void loadQuestions(QuestionType type, long userId, PageBean page, JsonCallback callback) {
		request(type, userId, page, callback);
	}

	@Override
	public void loadMyQuestions(QuestionType type, PageBean page, JsonCallback callback) {
		long userId = AppManager.getApp().getUserInfo().getUserId();
		// Only this path and loadMoreMyQuestions record questions; loadQuestions and the
		// user-question methods pass the callback through unwrapped.
		request(type, userId, page, new QuestionRecordCallback(type, userId, callback));
	}

	@Override
	public void loadMoreMyQuestions(QuestionType type, PageBean page, JsonCallback callback) {
		// Loading more goes through the same recording path, so every page of the user's own list
		// is kept for syncRecords.
		loadMyQuestions(type, page, callback);
	}

	@Override
	public void loadUserQuestions(QuestionType type, long userId, PageBean page, JsonCallback callback) {
		this.userQuestionType = type;
		this.userId = userId;
		request(type, userId, page, callback);
	}

	@Override
	public void loadMoreUserQuestions(PageBean page, JsonCallback callback) {
		request(userQuestionType, userId, page, callback);
	}
}
