/* Stand-in server for the app's API and site: the in-memory state, started from stubs/server/seed.json. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

	static final String SEED_PATH = "stubs/server/seed.json";

	final JsonObject seed;
	final Map<Long, JsonObject> users = new LinkedHashMap<>();
	/** customer id -> consultant ids it follows */
	final Map<Long, Set<Long>> follows = new HashMap<>();
	final List<JsonObject> reviews = new ArrayList<>();
	/** insurance-product reviews (1125), and user id -> ids of the product reviews he keeps (1122) */
	final List<JsonObject> insReviews = new ArrayList<>();
	final Map<Long, Set<Long>> insReviewFavs = new HashMap<>();
	/** last SMS / reset code per user name */
	final Map<String, String> codes = new HashMap<>();
	/** news id -> ids of users who liked it */
	final Map<Long, Set<Long>> likes = new HashMap<>();
	final Map<Long, List<JsonObject>> newsComments = new HashMap<>();
	/** healthy-point orders (1304): tran_sn -> order {tran_sn, tran_info, user_id, goods_id, state, reason, tmtp} */
	final Map<String, JsonObject> orders = new LinkedHashMap<>();
	/** point claims for bought policies (1303), waiting for review */
	final List<JsonObject> claims = new ArrayList<>();
	/** site path (no leading slash) -> uploaded bytes */
	final Map<String, byte[]> uploads = new HashMap<>();
	/** data-set stamps (s); a key never bumped holds the seed stamp */
	private final Map<String, Long> stamps = new HashMap<>();
	private final long seedStamp;
	private long lastStamp;
	private long nextUserId = 50001;
	final Random random = new Random();

	Store() throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(SEED_PATH)), StandardCharsets.UTF_8);
		seed = JsonParser.parseString(text).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject().deepCopy();
			long id = Req.num(u, "user_id", 0);
			users.put(id, u);
			nextUserId = Math.max(nextUserId, id + 1);
		}
		for (JsonElement e : seed.getAsJsonArray("follows")) {
			JsonArray pair = e.getAsJsonArray();
			following(pair.get(0).getAsLong()).add(pair.get(1).getAsLong());
		}
		for (JsonElement e : seed.getAsJsonArray("reviews")) {
			reviews.add(e.getAsJsonObject().deepCopy());
		}
		for (JsonElement e : seed.getAsJsonArray("ins_reviews")) {
			insReviews.add(e.getAsJsonObject().deepCopy());
		}
		seedStamp = System.currentTimeMillis() / 1000;
		lastStamp = seedStamp;
	}

	JsonArray list(String key) {
		return seed.getAsJsonArray(key);
	}

	List<JsonObject> objects(String key) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : list(key)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	JsonObject find(String listKey, String idKey, long id) {
		for (JsonObject o : objects(listKey)) {
			if (Req.num(o, idKey, Long.MIN_VALUE) == id) {
				return o;
			}
		}
		return null;
	}

	/** A seed row without its server-only keys (those starting with '_'). */
	static JsonObject pub(JsonObject row) {
		JsonObject out = new JsonObject();
		for (Map.Entry<String, JsonElement> en : row.entrySet()) {
			if (!en.getKey().startsWith("_")) {
				out.add(en.getKey(), en.getValue());
			}
		}
		return out;
	}

	static JsonObject pick(JsonObject from, String... keys) {
		JsonObject out = new JsonObject();
		for (String k : keys) {
			if (from.has(k)) {
				out.add(k, from.get(k));
			}
		}
		return out;
	}

	String hostUrl() {
		return Req.str(seed, "host_url", "http://site.example/");
	}

	/** the page of a Hong Kong product on the stand-in site */
	String hkProductUrl(JsonObject p) {
		return hostUrl() + "hkins/" + Req.num(p, "id", 0) + ".html";
	}

	// Users ----------------------------------------------------------------------------------

	JsonObject userByName(String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		for (JsonObject u : users.values()) {
			if (name.equalsIgnoreCase(Req.str(u, "name", ""))) {
				return u;
			}
		}
		return null;
	}

	/** The user whose current login token the request carries, or null. */
	JsonObject authUser(Req r) {
		JsonObject u = users.get(r.l("user_id", 0));
		String token = r.s("token", "");
		if (u == null || token.isEmpty() || !token.equals(Req.str(u, "token", ""))) {
			return null;
		}
		return u;
	}

	JsonObject newUser(int type) {
		JsonObject u = new JsonObject();
		long id = nextUserId++;
		u.addProperty("user_id", id);
		u.addProperty("type", type);
		u.addProperty("sex", 0);
		u.addProperty("image_url", "");
		u.addProperty("points", 0);
		u.add("records", new JsonArray());
		if (type != 1) {
			u.addProperty("cert_sts", 0);
			u.addProperty("score", 0);
			u.addProperty("atte_num", 0);
		}
		users.put(id, u);
		return u;
	}

	static long id(JsonObject u) {
		return Req.num(u, "user_id", 0);
	}

	static int type(JsonObject u) {
		return (int) Req.num(u, "type", 0);
	}

	Set<Long> following(long customerId) {
		return of(follows, customerId);
	}

	/** the user's set in the map, made empty on first use */
	static <T> Set<T> of(Map<Long, Set<T>> map, long userId) {
		Set<T> set = map.get(userId);
		if (set == null) {
			set = new LinkedHashSet<>();
			map.put(userId, set);
		}
		return set;
	}

	List<Long> followers(long consultantId) {
		List<Long> out = new ArrayList<>();
		for (Map.Entry<Long, Set<Long>> en : follows.entrySet()) {
			if (en.getValue().contains(consultantId)) {
				out.add(en.getKey());
			}
		}
		return out;
	}

	String newCode(String name) {
		String code = String.valueOf(1000 + random.nextInt(9000));
		codes.put(name, code);
		return code;
	}

	// Stamps ---------------------------------------------------------------------------------

	long stamp(String key) {
		Long v = stamps.get(key);
		return v == null ? seedStamp : v;
	}

	long bump(String key) {
		lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis() / 1000);
		stamps.put(key, lastStamp);
		return lastStamp;
	}
}
