/* Stand-in server for the app's API: the Q&A cmds (ask a question 1401, answer it 1402). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class QaCmds {

	final List<JsonObject> questions = new ArrayList<>();
	final List<JsonObject> answers = new ArrayList<>();
	private long nextId = 1;

	private final Store store;

	QaCmds(Store store) {
		this.store = store;
	}

	JsonObject handle(Req r) {
		switch (r.cmd) {
		case 1401:
			return ask(r);
		case 1402:
			return answer(r);
		default:
			return null;
		}
	}

	/** A new question of the logged-in user: QC (6 to 2000 chars) and its pictures (pic_url). */
	private JsonObject ask(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		String text = r.s("QC", "").trim();
		if (text.length() < 6 || text.length() > 2000) {
			return Req.err("提问不少于6个字");
		}
		JsonObject q = post(r, u, "QI");
		q.addProperty("QC", text);
		questions.add(q);
		return reply(q);
	}

	/** An answer of the logged-in user to question QI: AC (at least 6 chars) and pictures. */
	private JsonObject answer(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject q = null;
		for (JsonObject old : questions) {
			if (Req.num(old, "QI", 0) == r.l("QI", 0)) {
				q = old;
			}
		}
		if (q == null) {
			return Req.err("该问题不存在");
		}
		String text = r.s("AC", "").trim();
		if (text.length() < 6 || text.length() > 2000) {
			return Req.err("回答不少于6个字");
		}
		JsonObject a = post(r, u, "AI");
		a.addProperty("QI", Req.num(q, "QI", 0));
		a.addProperty("AC", text);
		answers.add(a);
		return reply(a);
	}

	/** The fields a question and an answer share: new id, author, pictures, time. */
	private JsonObject post(Req r, JsonObject u, String idKey) {
		JsonObject p = new JsonObject();
		p.addProperty(idKey, nextId++);
		p.addProperty("user_id", Store.id(u));
		p.addProperty("nick_nm", r.s("nick_nm", ""));
		p.addProperty("head_url", r.s("head_url", ""));
		JsonArray pics = new JsonArray();
		if (r.has("pic_url") && r.body.get("pic_url").isJsonArray()) {
			for (JsonElement e : r.body.getAsJsonArray("pic_url")) {
				pics.add(e.getAsString());
			}
		}
		p.add("pic_url", pics);
		p.addProperty("tmtp", System.currentTimeMillis() / 1000);
		return p;
	}

	private static JsonObject reply(JsonObject post) {
		JsonObject out = Req.ok();
		out.addProperty("QI", Req.num(post, "QI", 0));
		out.addProperty("tmtp", Req.num(post, "tmtp", 0));
		return out;
	}
}
