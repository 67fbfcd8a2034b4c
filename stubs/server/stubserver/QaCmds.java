/*
 * Stand-in server for the app's API: the Q&A cmds (ask 1401, answer 1402, question and answers
 * 1403-1405, favourites 1406/1407, accept 1408, the public lists 1409/1410 and a user's lists
 * 1413-1417).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class QaCmds {

	final List<JsonObject> questions = new ArrayList<>();
	final List<JsonObject> answers = new ArrayList<>();
	/** user id -> ids of the questions it keeps, in the order they were added */
	private final Map<Long, Set<Long>> favourites = new HashMap<>();
	/** user id -> question id -> the newest answer id the user has seen in the answer list */
	private final Map<Long, Map<Long, Long>> seen = new HashMap<>();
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
		case 1403:
			return questionDetail(r);
		case 1404:
			return answerDetail(r);
		case 1405:
			return answerList(r);
		case 1406:
		case 1407:
			return favourite(r, r.cmd == 1406);
		case 1408:
			return accept(r);
		case 1409:
		case 1410:
			return solved(r, r.cmd == 1410);
		case 1413:
		case 1414:
		case 1415:
		case 1416:
		case 1417:
			return userList(r);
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
		if (Store.type(u) == 1 || Req.num(u, "cert_sts", 0) != 1) {
			return Req.err("认证顾问才能回答");
		}
		JsonObject q = question(r.l("QI", 0));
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
		a.addProperty("user_typ", Store.type(u));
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

	private JsonObject question(long id) {
		for (JsonObject q : questions) {
			if (Req.num(q, "QI", 0) == id) {
				return q;
			}
		}
		return null;
	}

	private JsonObject answerById(long id) {
		for (JsonObject a : answers) {
			if (Req.num(a, "AI", 0) == id) {
				return a;
			}
		}
		return null;
	}

	/** The answers of a question, newest first. */
	private List<JsonObject> answersOf(long questionId) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject a : answers) {
			if (Req.num(a, "QI", 0) == questionId) {
				out.add(0, a);
			}
		}
		return out;
	}

	/** How many questions accepted an answer of the user (its best_answer_count). */
	int bestAnswerCount(long userId) {
		int n = 0;
		for (JsonObject q : questions) {
			JsonObject best = answerById(Req.num(q, "BAI", 0));
			if (best != null && Req.num(best, "user_id", 0) == userId) {
				n++;
			}
		}
		return n;
	}

	private int favouriteCount(long questionId) {
		int n = 0;
		for (Set<Long> kept : favourites.values()) {
			if (kept.contains(questionId)) {
				n++;
			}
		}
		return n;
	}

	/** A question as the lists and the detail show it: with its best answer (BAI, 0 = none) and counts. */
	private JsonObject view(JsonObject q) {
		JsonObject out = q.deepCopy();
		long id = Req.num(q, "QI", 0);
		out.addProperty("BAI", Req.num(q, "BAI", 0));
		out.addProperty("AN", answersOf(id).size());
		out.addProperty("FN", favouriteCount(id));
		return out;
	}

	/** An answer in the list: its text when short, else a preview (ACP) that 1404 completes. */
	private static JsonObject preview(JsonObject a) {
		JsonObject out = a.deepCopy();
		String text = Req.str(a, "AC", "");
		if (text.length() > 100) {
			out.addProperty("ACP", text.substring(0, 100));
			out.addProperty("AC", "");
			out.addProperty("is_complete", 0);
		} else {
			out.addProperty("is_complete", 1);
		}
		return out;
	}

	/** The ids of the request's array (or single value) under the key. */
	private static List<Long> ids(Req r, String key) {
		List<Long> out = new ArrayList<>();
		JsonElement e = r.body.get(key);
		if (e != null && e.isJsonArray()) {
			for (JsonElement id : e.getAsJsonArray()) {
				out.add(id.getAsLong());
			}
		} else if (r.has(key)) {
			out.add(r.l(key, 0));
		}
		return out;
	}

	/** 1403: the questions of the QI array. */
	private JsonObject questionDetail(Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (long id : ids(r, "QI")) {
			JsonObject q = question(id);
			if (q != null) {
				rows.add(view(q));
			}
		}
		return rows.isEmpty() ? Req.err("该问题不存在") : Req.items(rows);
	}

	/** 1404: the full answers of the AI array; the first also at the top level. */
	private JsonObject answerDetail(Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (long id : ids(r, "AI")) {
			JsonObject a = answerById(id);
			if (a != null) {
				JsonObject full = a.deepCopy();
				full.addProperty("is_complete", 1);
				rows.add(full);
			}
		}
		if (rows.isEmpty()) {
			return Req.err("该回答不存在");
		}
		return Req.with(Req.items(rows), rows.get(0));
	}

	/** 1405: a page of the question's answers, newest first; a signed-in reader has now seen them. */
	private JsonObject answerList(Req r) {
		long id = r.l("QI", 0);
		if (question(id) == null) {
			return Req.err("该问题不存在");
		}
		List<JsonObject> all = answersOf(id);
		JsonObject u = store.authUser(r);
		if (u != null && !all.isEmpty()) {
			seenBy(Store.id(u)).put(id, Req.num(all.get(0), "AI", 0));
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject a : all) {
			rows.add(preview(a));
		}
		return r.page(rows, 10);
	}

	private Map<Long, Long> seenBy(long userId) {
		Map<Long, Long> m = seen.get(userId);
		if (m == null) {
			m = new HashMap<>();
			seen.put(userId, m);
		}
		return m;
	}

	/** 1406 keeps the question QI for the user, 1407 lets it go. */
	private JsonObject favourite(Req r, boolean add) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		long id = r.l("QI", 0);
		if (question(id) == null) {
			return Req.err("该问题不存在");
		}
		Set<Long> kept = Store.of(favourites, Store.id(u));
		if (add) {
			kept.add(id);
		} else {
			kept.remove(id);
		}
		return Req.ok();
	}

	/** 1408: the asker accepts one answer (BAI) of the question, once. */
	private JsonObject accept(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject q = question(r.l("QI", 0));
		if (q == null) {
			return Req.err("该问题不存在");
		}
		if (Req.num(q, "user_id", 0) != Store.id(u)) {
			return Req.err("只有提问人可以采纳");
		}
		if (Req.num(q, "BAI", 0) != 0) {
			return Req.err("该问题已采纳最佳答案");
		}
		JsonObject a = answerById(r.l("BAI", 0));
		if (a == null || Req.num(a, "QI", 0) != Req.num(q, "QI", 0)) {
			return Req.err("该回答不存在");
		}
		q.addProperty("BAI", Req.num(a, "AI", 0));
		store.bump("info:" + Req.num(a, "user_id", 0));
		return Req.ok();
	}

	/** 1410: the questions with a best answer; 1409: those without. Newest first. */
	private JsonObject solved(Req r, boolean withBest) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject q : questions) {
			if ((Req.num(q, "BAI", 0) != 0) == withBest) {
				rows.add(0, view(q));
			}
		}
		return r.page(rows, 10);
	}

	/**
	 * The lists of user dest_user_id, newest first: 1413 asked, 1414 answered (with UC, the
	 * answers of others it has not seen), 1415 kept, 1416 asked, answered and not yet accepted,
	 * 1417 those where its answer was accepted.
	 */
	private JsonObject userList(Req r) {
		long dest = r.l("dest_user_id", 0);
		List<JsonObject> rows = new ArrayList<>();
		if (r.cmd == 1415) {
			Set<Long> kept = favourites.get(dest);
			if (kept != null) {
				for (long id : kept) {
					rows.add(0, view(question(id)));
				}
			}
			return r.page(rows, 10);
		}
		for (JsonObject q : questions) {
			long id = Req.num(q, "QI", 0);
			boolean asked = Req.num(q, "user_id", 0) == dest;
			List<JsonObject> all = answersOf(id);
			boolean answered = false;
			for (JsonObject a : all) {
				answered |= Req.num(a, "user_id", 0) == dest;
			}
			JsonObject best = answerById(Req.num(q, "BAI", 0));
			boolean take = r.cmd == 1413 ? asked
					: r.cmd == 1414 ? answered
					: r.cmd == 1416 ? asked && !all.isEmpty() && best == null
					: best != null && Req.num(best, "user_id", 0) == dest;
			if (take) {
				JsonObject row = view(q);
				if (r.cmd == 1413 || r.cmd == 1414) {
					row.addProperty("UC", unseen(dest, id, all));
				}
				rows.add(0, row);
			}
		}
		return r.page(rows, 10);
	}

	private int unseen(long userId, long questionId, List<JsonObject> all) {
		Long last = seenBy(userId).get(questionId);
		int n = 0;
		for (JsonObject a : all) {
			if (Req.num(a, "user_id", 0) != userId && Req.num(a, "AI", 0) > (last == null ? 0 : last)) {
				n++;
			}
		}
		return n;
	}
}
