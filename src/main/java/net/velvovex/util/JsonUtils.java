/*
 * Converts between Java maps and lists and org.json types. Maps become JSONObjects, with arrays
 * and iterables turned into JSONArrays, and an Integer-to-String map becomes an array of objects.
 * A JSON string becomes a flat map, and JSONArrays become lists of objects or strings; one more
 * method strips HTML from a field. A JSONException while building stops the loop and returns what
 * was built so far.
 */
package net.velvovex.util;

import android.text.Html;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Json解析工具类</p>
 * 
 *
 */
public class JsonUtils {

	private static final String tag = JsonUtils.class.getSimpleName();

	/**
	 * 将Map转换成json的Object对象
	 */
	public static JSONObject toJsonObject(Map<String, Object> param) {
		// A null or empty map gives an empty object. Values must be non-null, since getClass() is
		// called on each, and entries are added in the map's iteration order.
		JSONObject json = new JSONObject();
		try {
			if (param == null || param.isEmpty()) {
				return json;
			} else {
				for (Map.Entry<String, Object> entry : param.entrySet()) {
					Object o = entry.getValue();
					// Only object arrays fit the Object[] cast; a primitive array such as int[]
					// throws ClassCastException here.
					if (o.getClass().isArray()) {
						JSONArray jsArray = new JSONArray();
						Object arrObject[] = (Object[]) o;
						if (arrObject.length > 0) {
							for (int i = 0; i < arrObject.length; i++) {
								jsArray.put(arrObject[i]);
							}
						}
						json.put(entry.getKey(), jsArray);
					} else if (o instanceof Iterable<?>) {
						JSONArray jsArray = new JSONArray();
						for (Object obj : (Iterable<Object>) o) {
							jsArray.put(obj);
						}
						json.put(entry.getKey(), jsArray);
					} else {
						json.put(entry.getKey(), o);
					}
				}
			}
		} catch (JSONException e) {
		}

		return json;
	}

	public static JSONArray toJsonArray(Map<Integer, String> modelIDMap) {
		JSONArray json = new JSONArray();
		try {
			// modelIDMap must be non-null. Example: {3:"abc"} gives
			// [{"model_id":3,"model_txt":"abc"}].
			if (modelIDMap.isEmpty()) {
				return json;
			} else {
				for (Map.Entry<Integer, String> entry : modelIDMap.entrySet()) {
					JSONObject jsonData = new JSONObject();

					jsonData.put("model_id", entry.getKey());
					jsonData.put("model_txt", entry.getValue());

					json.put(jsonData);
				}
			}

		} catch (JSONException e) {
		}
		return json;
	}

	/**
	 * 将Json对象转换成Map
	 * 
	 * @param jsonString
	 *            json对象字符串
	 * @return Map对象
	 */
	public static Map<String, Object> parseJsonToMap(String jsonString) {
		// Any failure, including null or malformed text, returns null rather than an empty map.
		// Values stay as org.json types, so nested objects remain JSONObject or JSONArray.
		Map<String, Object> map = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			Iterator<String> keyIterator = jsonObject.keys();
			map = new HashMap<String, Object>();
			while (keyIterator.hasNext()) {
				String key = keyIterator.next();
				Object value = jsonObject.get(key);
				map.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * 将json格式的数据转换成JsonObject list
	 * 
	 * @param jsonArray
	 *            json格式的数组
	 * @return json object list
	 */
	public static List<JSONObject> toJsonObjectList(JSONArray jsonArray) {
		// Non-object elements are skipped; a null or empty array gives an empty list.
		List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.optJSONObject(i);
				if (obj != null) {
					jsonObjects.add(obj);
				}
			}
		}
		return jsonObjects;
	}

	/**
	 * 将json格式的数组转换成字符串 list
	 * 
	 * @param jsonArray
	 *            json格式的数组
	 * @return 字符串 list，空数组或null时为空list
	 */
	public static List<String> toStringList(JSONArray jsonArray) {
		List<String> strings = new ArrayList<String>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Non-string elements are added in their string form, so the list is as long as
				// the array.
				strings.add(jsonArray.optString(i, ""));
			}
		}
		return strings;
	}

	/**
	 * 将json对象中某个字段的文本去掉html标记（如搜索结果中的关键字高亮），结果写回该字段
	 * 
	 * @param object
	 *            json对象
	 * @param key
	 *            字段名，字段不存在时不做处理
	 */
	public static void format(JSONObject object, String key) {
		if (object == null || !object.has(key)) {
			return;
		}
		try {
			// Html.fromHtml drops tags and decodes entities, e.g. "<em>car</em> loan" becomes "car
			// loan".
			object.put(key, Html.fromHtml(object.optString(key, "")).toString());
		} catch (JSONException e) {
		}
	}
}
