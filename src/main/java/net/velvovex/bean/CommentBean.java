/*
 * Two comment sort orders, each pairing a numeric id with a display name, with lookups by either
 * and a JSON listing of all of them.
 */
package net.velvovex.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentBean {

	public static enum CommentLevel {
		HIGH(1, "从高到低"), LOW(2, "从低到高");

		public int id;
		public String name = "";

		CommentLevel(int id, String name) {
			this.id = id;
			this.name = name;
		}

		/**
		 * Linear scan over the constants; an id other than 1 or 2 yields null.
		 */
		public static CommentLevel fromId(int id) {
			for (CommentLevel level : values()) {
				if (level.id == id) {
					return level;
				}
			}
			return null;
		}

		/**
		 * Exact, case-sensitive match on the display name; null or unknown input yields null.
		 */
		public static CommentLevel fromName(String commentName) {
			for (CommentLevel level : values()) {
				if (level.name.equals(commentName)) {
					return level;
				}
			}
			return null;
		}

		/**
		 * Emits one model_id/model_txt object per constant, in declaration order; a failed put
		 * leaves that constant out.
		 */
		public static JSONArray toJSONArray() {
			JSONArray queryCondition = new JSONArray();
			for (CommentLevel level : CommentLevel.values()) {
				JSONObject commentObject = new JSONObject();
				try {
					commentObject.put("model_id", level.id);
					commentObject.put("model_txt", level.name);
					queryCondition.put(commentObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return queryCondition;
		}
	}
}
