/* Stand-in server for the app's API: the consultant review cmds (write 1201, list 1202, appeal 1204, appeal result 1205). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ReviewCmds {

	/** appeal_state: 0 none (may appeal), 1 in progress, 2 upheld, 3 rejected */
	static final int MAX_APPEALS = 2;

	private final Store store;
	private long nextId = 1;

	ReviewCmds(Store store) {
		this.store = store;
		for (JsonObject rv : store.reviews) {
			if (!rv.has("id")) {
				rv.addProperty("id", nextId);
			}
			nextId = Math.max(nextId, Req.num(rv, "id", 0) + 1);
		}
	}

	JsonObject handle(Req r) {
		switch (r.cmd) {
		case 1201:
			return write(r);
		case 1202:
			return list(r);
		case 1204:
			return appeal(r);
		case 1205:
			return appealResult(r);
		default:
			return null;
		}
	}

	/** One review per (customer, consultant): a second write replaces the first. */
	private JsonObject write(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject agt = store.users.get(r.l("agt_user_id", 0));
		if (agt == null || Store.type(agt) == 1) {
			return Req.err("该顾问不存在");
		}
		double score = Req.dbl(r.body, "score", 0);
		if (score <= 0 || score > 5) {
			return Req.err("请点击星星评分");
		}
		JsonObject rv = null;
		for (JsonObject old : store.reviews) {
			if (Req.num(old, "user_id", 0) == Store.id(u) && Req.num(old, "agt_user_id", 0) == Store.id(agt)) {
				rv = old;
			}
		}
		if (rv == null) {
			rv = new JsonObject();
			rv.addProperty("id", nextId++);
			rv.addProperty("user_id", Store.id(u));
			rv.addProperty("agt_user_id", Store.id(agt));
			store.reviews.add(rv);
		}
		rv.addProperty("score", score);
		rv.addProperty("cntt", r.s("cntt", ""));
		rv.addProperty("tmtp", System.currentTimeMillis() / 1000);
		rescore(agt);
		return Req.ok();
	}

	/** The consultant's score is the mean of his reviews; his detail and friend rows change. */
	private void rescore(JsonObject agt) {
		long id = Store.id(agt);
		double sum = 0;
		int n = 0;
		for (JsonObject rv : store.reviews) {
			if (Req.num(rv, "agt_user_id", 0) == id) {
				sum += Req.dbl(rv, "score", 0);
				n++;
			}
		}
		agt.addProperty("score", n == 0 ? 0 : Math.round(sum / n * 10) / 10.0);
		store.bump("info:" + id);
		for (Long c : store.followers(id)) {
			store.bump((Store.type(agt) == 2 ? "2009:" : "2030:") + c);
		}
	}

	/** A consultant's reviews, newest first, with the reviewer's current nick name and avatar. */
	private JsonObject list(Req r) {
		long agt = r.l("user_id", 0);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject rv : store.reviews) {
			if (Req.num(rv, "agt_user_id", 0) != agt) {
				continue;
			}
			JsonObject row = Store.pick(rv, "id", "cntt", "score", "tmtp");
			JsonObject author = store.users.get(Req.num(rv, "user_id", 0));
			row.addProperty("nick_nm", author == null ? "" : Req.str(author, "nick_nm", ""));
			row.addProperty("image_url", author == null ? "" : Req.str(author, "image_url", ""));
			row.addProperty("appeal_state", Req.num(rv, "appeal_state", 0));
			int at = 0;
			while (at < rows.size() && Req.num(rows.get(at), "tmtp", 0) >= Req.num(row, "tmtp", 0)) {
				at++;
			}
			rows.add(at, row);
		}
		return r.page(rows, 10);
	}

	/** The review with this id written about the requesting consultant, or null. */
	private JsonObject ownReview(JsonObject u, long id) {
		for (JsonObject rv : store.reviews) {
			if (Req.num(rv, "id", 0) == id && Req.num(rv, "agt_user_id", 0) == Store.id(u)) {
				return rv;
			}
		}
		return null;
	}

	private JsonObject appeal(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject rv = ownReview(u, r.l("id", 0));
		if (rv == null) {
			return Req.err("该评价不存在");
		}
		String reason = r.s("req_cntt", "").trim();
		if (reason.isEmpty()) {
			return Req.err("请输入申诉理由");
		}
		int state = (int) Req.num(rv, "appeal_state", 0);
		int num = (int) Req.num(rv, "appeal_num", 0);
		if ((state != 0 && state != 3) || num >= MAX_APPEALS) {
			return Req.err("该评价不能再申诉");
		}
		rv.addProperty("appeal_state", 1);
		rv.addProperty("appeal_num", num + 1);
		rv.addProperty("req_cntt", reason);
		rv.addProperty("res_cntt", "");
		rv.addProperty("appeal_tmtp", System.currentTimeMillis() / 1000);
		return Req.ok();
	}

	private JsonObject appealResult(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject rv = ownReview(u, r.l("id", 0));
		if (rv == null) {
			return Req.err("该评价不存在");
		}
		JsonObject out = Req.ok();
		out.addProperty("req_cntt", Req.str(rv, "req_cntt", ""));
		out.addProperty("res_cntt", Req.str(rv, "res_cntt", ""));
		out.addProperty("appeal_state", Req.num(rv, "appeal_state", 0));
		out.addProperty("num", Req.num(rv, "appeal_num", 0));
		out.addProperty("tmtp", Req.num(rv, "appeal_tmtp", 0));
		return out;
	}
}
