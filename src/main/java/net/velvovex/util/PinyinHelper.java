package net.velvovex.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.velvovex.AppInit;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.AreaDao;

import org.json.JSONObject;

/**
 * 地区名转拼音：取全国地区表(AllCityTable)中的area_name_py，查过的名字缓存起来
 */
public final class PinyinHelper {

	private static PinyinHelper instance = null;

	private final Map<String, String> cache = new HashMap<String, String>();

	private PinyinHelper() {
	}

	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	/**
	 * 返回小写拼音；表中没有该地名时返回名字本身
	 */
	public final synchronized String getPinyin(String name) {
		if (name == null) {
			return "";
		}
		String pinyin = cache.get(name);
		if (pinyin == null) {
			AreaDao areaDao = new AreaDao(new AppDatabaseHelper(AppInit.getAppContext()));
			JSONObject area = areaDao.queryFirst("`area_name`=?", new String[] { name });
			areaDao.closeHelper();
			pinyin = area == null ? name : area.optString("area_name_py", name).toLowerCase(Locale.ENGLISH);
			cache.put(name, pinyin);
		}
		return pinyin;
	}
}
