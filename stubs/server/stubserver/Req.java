/* Stand-in server for the app's API (api.example): one request body and the envelope of the replies. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

final class Req {

	final int cmd;
	final JsonObject body;

	Req(int cmd, JsonObject body) {
		this.cmd = cmd;
		this.body = body;
	}

	boolean has(String key) {
		return body.has(key) && !body.get(key).isJsonNull();
	}

	int i(String key, int def) {
		return (int) l(key, def);
	}

	long l(String key, long def) {
		return num(body, key, def);
	}

	String s(String key, String def) {
		return str(body, key, def);
	}

	static long num(JsonObject obj, String key, long def) {
		JsonElement e = obj.get(key);
		if (e == null || !e.isJsonPrimitive()) {
			return def;
		}
		try {
			return e.getAsNumber().longValue();
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	static double dbl(JsonObject obj, String key, double def) {
		JsonElement e = obj.get(key);
		if (e == null || !e.isJsonPrimitive()) {
			return def;
		}
		try {
			return e.getAsDouble();
		} catch (NumberFormatException ex) {
			return def;
		}
	}

	static String str(JsonObject obj, String key, String def) {
		JsonElement e = obj.get(key);
		return (e == null || !e.isJsonPrimitive()) ? def : e.getAsString();
	}

	// Envelope -----------------------------------------------------------------------------

	static JsonObject reply(int code, String text) {
		JsonObject out = new JsonObject();
		out.addProperty("ret_cd", code);
		out.addProperty("ret_txt", text);
		return out;
	}

	static JsonObject ok() {
		return reply(0, "");
	}

	static JsonObject err(String text) {
		return reply(1, text);
	}

	/** the envelope with each field of the row added */
	static JsonObject with(JsonObject out, JsonObject fields) {
		for (java.util.Map.Entry<String, JsonElement> en : fields.entrySet()) {
			out.add(en.getKey(), en.getValue());
		}
		return out;
	}

	static JsonObject tokenInvalid() {
		return reply(3, "登录已失效，请重新登录");
	}

	static JsonObject unchanged(long stamp) {
		JsonObject out = reply(4, "");
		out.addProperty("update_tmtp", stamp);
		out.add("item", new JsonArray());
		return out;
	}

	static JsonObject items(List<? extends JsonElement> rows) {
		JsonObject out = ok();
		JsonArray arr = new JsonArray();
		for (JsonElement row : rows) {
			arr.add(row);
		}
		out.add("item", arr);
		return out;
	}

	/** One page of rows by page_index/page_size; 97 when the page is empty. */
	JsonObject page(List<? extends JsonElement> rows, int defSize) {
		int size = i("page_size", defSize);
		if (size <= 0) {
			size = defSize;
		}
		int index = Math.max(1, i("page_index", 1));
		int from = Math.min(rows.size(), (index - 1) * size);
		int to = Math.min(rows.size(), from + size);
		JsonObject out = from < to ? ok() : reply(97, "暂无更多数据");
		JsonArray arr = new JsonArray();
		for (int k = from; k < to; k++) {
			arr.add(rows.get(k));
		}
		out.add("item", arr);
		out.addProperty("page_index", index);
		out.addProperty("page_size", size);
		out.addProperty("id_index", to);
		out.addProperty("page_total", rows.size());
		return out;
	}

	/** A versioned list: 4 when the client holds the current stamp, else the page and the stamp. */
	JsonObject versionedPage(List<? extends JsonElement> rows, int defSize, long stamp) {
		if (l("update_tmtp", 0) == stamp) {
			return unchanged(stamp);
		}
		JsonObject out = page(rows, defSize);
		out.addProperty("update_tmtp", stamp);
		return out;
	}

	static JsonPrimitive n(long v) {
		return new JsonPrimitive(v);
	}
}
