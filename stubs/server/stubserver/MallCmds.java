/*
 * Stand-in server for the app's API: the other version's mall and product-review cmds (product
 * details 1120/1121, review favourites 1122/1123, reviews 1125-1130, categories 1131, list
 * filters 1132) and the filter that 1109 applies.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class MallCmds {

	private final Store store;
	private long nextReviewId = 1;

	MallCmds(Store store) {
		this.store = store;
		for (JsonObject rv : store.insReviews) {
			nextReviewId = Math.max(nextReviewId, Req.num(rv, "ins_review_id", 0) + 1);
		}
	}

	JsonObject handle(Req r) {
		switch (r.cmd) {
		case 1120:
			return detail(r, "cn_products");
		case 1121:
			return detail(r, "hk_products");
		case 1122:
		case 1123:
			return favourite(r, r.cmd == 1122);
		case 1125:
			return submit(r);
		case 1126:
			return myReview(r);
		case 1127:
			return review(r);
		case 1128:
			return r.page(reviews("ins_id", r.l("ins_id", 0)), 10);
		case 1129:
			return rank(r.l("ins_id", 0));
		case 1130:
			return r.page(reviews("user_id", r.l("dest_user_id", 0)), 10);
		case 1131:
			return Req.items(publicRows(store.objects("cn_catgs")));
		case 1132:
			return filterOptions(r);
		default:
			return null;
		}
	}

	// Products -------------------------------------------------------------------------------

	private JsonObject detail(Req r, String listKey) {
		JsonObject p = store.find(listKey, "id", r.l("ins_id", 0));
		if (p == null) {
			return Req.err("产品不存在");
		}
		JsonObject out = Req.with(Req.ok(), Store.pub(p));
		// reviews are of mainland products only
		out.addProperty("comment_count", listKey.startsWith("hk") ? 0 : reviews("ins_id", Req.num(p, "id", 0)).size());
		if (listKey.startsWith("hk")) {
			out.addProperty("cntt_url", store.hkProductUrl(p));
		}
		return out;
	}

	/**
	 * 1109's filter: the products of the company (ins_co_id, absent for any) that take the chosen
	 * options ([{opt_id, model_id}]; an option's "_field" names the product field it compares).
	 */
	static List<JsonObject> filter(Store store, List<JsonObject> products, Req r) {
		List<JsonObject> out = new ArrayList<>();
		JsonArray chosen = r.body.has("options") && r.body.get("options").isJsonArray()
				? r.body.getAsJsonArray("options") : new JsonArray();
		next: for (JsonObject p : products) {
			if (r.has("ins_co_id") && Req.num(p, "co_id", 0) != r.l("ins_co_id", 0)) {
				continue;
			}
			for (JsonElement e : chosen) {
				JsonObject choice = e.getAsJsonObject();
				JsonObject option = store.find("cn_ins_options", "opt_id", Req.num(choice, "opt_id", 0));
				if (option != null && Req.num(p, Req.str(option, "_field", ""), Long.MIN_VALUE)
						!= Req.num(choice, "model_id", 0)) {
					continue next;
				}
			}
			out.add(p);
		}
		return out;
	}

	/**
	 * A category's conditions: the options whose values its products (of the company, unless -99)
	 * take, each value once. A list that is not a category's (catg_id -1) has none.
	 */
	private JsonObject filterOptions(Req r) {
		long catg = r.l("catg_id", -1);
		long company = r.l("ins_co_id", -99);
		if (catg <= 0) {
			return Req.ok();
		}
		List<JsonObject> products = new ArrayList<>();
		for (JsonObject p : store.objects("cn_products")) {
			if (Req.num(p, "catg_id", 0) == catg && (company == -99 || Req.num(p, "co_id", 0) == company)) {
				products.add(p);
			}
		}
		JsonArray options = new JsonArray();
		for (JsonObject option : store.objects("cn_ins_options")) {
			JsonArray items = new JsonArray();
			for (JsonElement e : option.getAsJsonArray("item")) {
				long value = Req.num(e.getAsJsonObject(), "model_id", 0);
				for (JsonObject p : products) {
					if (Req.num(p, Req.str(option, "_field", ""), Long.MIN_VALUE) == value) {
						items.add(e);
						break;
					}
				}
			}
			if (items.size() > 0) {
				JsonObject out = Store.pub(option);
				out.add("item", items);
				options.add(out);
			}
		}
		JsonObject out = Req.ok();
		out.add("options", options);
		return out;
	}

	private static List<JsonObject> publicRows(List<JsonObject> rows) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : rows) {
			out.add(Store.pub(row));
		}
		return out;
	}

	// Reviews --------------------------------------------------------------------------------

	/** A review as the app reads it: with its product's title, company and page, and its writer. */
	private JsonObject view(JsonObject rv) {
		JsonObject out = rv.deepCopy();
		JsonObject p = store.find("cn_products", "id", Req.num(rv, "ins_id", 0));
		if (p != null) {
			out.add("ins_tit", p.get("tit"));
			out.add("ins_co_id", p.get("co_id"));
			out.add("ins_cntt_nm", p.get("cntt_nm"));
		}
		JsonObject u = store.users.get(Req.num(rv, "user_id", 0));
		if (u != null) {
			out.addProperty("user_typ", Store.type(u));
			out.addProperty("nick_nm", Req.str(u, "nick_nm", ""));
			out.addProperty("head_url", Req.str(u, "image_url", ""));
		}
		return out;
	}

	/** Reviews whose key equals the value, newest first. */
	List<JsonObject> reviews(String key, long value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject rv : store.insReviews) {
			if (Req.num(rv, key, 0) == value) {
				out.add(view(rv));
			}
		}
		Collections.sort(out, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(Req.num(b, "tmtp", 0), Req.num(a, "tmtp", 0));
			}
		});
		return out;
	}

	private JsonObject findReview(long id) {
		for (JsonObject rv : store.insReviews) {
			if (Req.num(rv, "ins_review_id", 0) == id) {
				return rv;
			}
		}
		return null;
	}

	/** Consultants review a product, once each: a second submit replaces the first. */
	private JsonObject submit(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		if (Store.type(u) == 1) {
			return Req.err("只有顾问可以点评产品");
		}
		long insId = r.l("ins_id", 0);
		if (store.find("cn_products", "id", insId) == null) {
			return Req.err("产品不存在");
		}
		for (String score : new String[] { "xjb_score", "bzcd_score", "fw_score" }) {
			int v = r.i(score, 0);
			if (v < 1 || v > 5) {
				return Req.err("请为保障程度、性价比和服务打分");
			}
		}
		JsonObject rv = null;
		for (JsonObject old : store.insReviews) {
			if (Req.num(old, "user_id", 0) == Store.id(u) && Req.num(old, "ins_id", 0) == insId) {
				rv = old;
			}
		}
		if (rv == null) {
			rv = new JsonObject();
			rv.addProperty("ins_review_id", nextReviewId++);
			rv.addProperty("ins_id", insId);
			rv.addProperty("user_id", Store.id(u));
			store.insReviews.add(rv);
		}
		for (String key : new String[] { "good_cntt", "bad_cntt", "xjb_cntt", "bzcd_cntt", "fw_cntt" }) {
			String text = r.s(key, "");
			rv.addProperty(key, text.length() > 800 ? text.substring(0, 800) : text);
		}
		for (String key : new String[] { "xjb_score", "bzcd_score", "fw_score" }) {
			rv.addProperty(key, r.i(key, 0));
		}
		rv.addProperty("tmtp", System.currentTimeMillis() / 1000);
		JsonObject out = Req.ok();
		out.add("ins_review_id", rv.get("ins_review_id"));
		return out;
	}

	private JsonObject myReview(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		for (JsonObject rv : store.insReviews) {
			if (Req.num(rv, "user_id", 0) == Store.id(u) && Req.num(rv, "ins_id", 0) == r.l("ins_id", 0)) {
				return Req.with(Req.ok(), view(rv));
			}
		}
		return Req.reply(97, "暂无点评");
	}

	private JsonObject review(Req r) {
		JsonObject rv = findReview(r.l("ins_review_id", 0));
		return rv == null ? Req.err("点评不存在") : Req.with(Req.ok(), view(rv));
	}

	private JsonObject favourite(Req r, boolean add) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		long id = r.l("ins_review_id", 0);
		if (findReview(id) == null) {
			return Req.err("点评不存在");
		}
		Set<Long> kept = Store.of(store.insReviewFavs, Store.id(u));
		if (add) {
			kept.add(id);
		} else {
			kept.remove(id);
		}
		return Req.ok();
	}

	/** The mean of a review's three scores. */
	private static double score(JsonObject rv) {
		return (Req.num(rv, "xjb_score", 0) + Req.num(rv, "bzcd_score", 0) + Req.num(rv, "fw_score", 0)) / 3.0;
	}

	private double meanScore(long insId) {
		double sum = 0;
		int n = 0;
		for (JsonObject rv : store.insReviews) {
			if (Req.num(rv, "ins_id", 0) == insId) {
				sum += score(rv);
				n++;
			}
		}
		return n == 0 ? -1 : sum / n;
	}

	/**
	 * Mean score and review count of a product, and its rank by mean score among the reviewed
	 * products of its category (0 when it has no review).
	 */
	private JsonObject rank(long insId) {
		JsonObject p = store.find("cn_products", "id", insId);
		if (p == null) {
			return Req.err("产品不存在");
		}
		long catg = Req.num(p, "catg_id", 0);
		double mine = meanScore(insId);
		int total = 0;
		int better = 0;
		for (JsonObject other : store.objects("cn_products")) {
			if (Req.num(other, "catg_id", 0) == catg) {
				total++;
				if (meanScore(Req.num(other, "id", 0)) > mine) {
					better++;
				}
			}
		}
		int count = reviews("ins_id", insId).size();
		JsonObject out = Req.ok();
		out.addProperty("score", Math.max(mine, 0));
		out.addProperty("ttl_num", count);
		out.addProperty("catg_curr_rank", count == 0 ? 0 : better + 1);
		out.addProperty("catg_ttl_num", total);
		out.addProperty("parent_catg_id", catg);
		return out;
	}
}
