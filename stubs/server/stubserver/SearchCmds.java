/*
 * Stand-in server for the app's API: the search cmds (news 1501, Q&A 1502, products 1503,
 * consultants 1504, all four at once 1505), matching the keyword (cntt) in the stored data.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SearchCmds {

	/** rows of each kind that 1505 returns; the totals tell the app to offer "more" */
	private static final int ALL_ROWS = 3;

	private final Store store;
	private final InfoCmds info;
	private final QaCmds qa;

	SearchCmds(Store store, InfoCmds info, QaCmds qa) {
		this.store = store;
		this.info = info;
		this.qa = qa;
	}

	JsonObject handle(Req r) {
		if (r.cmd < 1501 || r.cmd > 1505) {
			return null;
		}
		String keyword = r.s("cntt", "").trim().toLowerCase(Locale.ROOT);
		if (keyword.isEmpty()) {
			return Req.err("请输入搜索内容");
		}
		switch (r.cmd) {
		case 1501:
			return r.page(news(keyword), 10);
		case 1502:
			return r.page(questions(keyword), 10);
		case 1503:
			return r.page(products(keyword), 10);
		case 1504:
			return r.page(consultants(keyword), 10);
		default:
			JsonObject out = Req.ok();
			add(out, "news", news(keyword));
			add(out, "qa", questions(keyword));
			add(out, "ins", products(keyword));
			add(out, "consult", consultants(keyword));
			return out;
		}
	}

	private static void add(JsonObject out, String key, List<JsonObject> rows) {
		JsonArray arr = new JsonArray();
		for (int i = 0; i < rows.size() && i < ALL_ROWS; i++) {
			arr.add(rows.get(i));
		}
		out.add(key, arr);
		out.addProperty(key + "_total", rows.size());
	}

	private static boolean matches(String keyword, JsonObject row, String... keys) {
		for (String k : keys) {
			if (Req.str(row, k, "").toLowerCase(Locale.ROOT).contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	private List<JsonObject> news(String keyword) {
		List<JsonObject> out = new ArrayList<>();
		for (String list : new String[] { "cn_news", "hk_news" }) {
			for (JsonObject n : store.objects(list)) {
				if (matches(keyword, n, "tit")) {
					JsonObject row = Store.pick(n, "id", "tit", "author", "pic_url", "tmtp", "catg_id", "catg_nm");
					row.addProperty("cntt_url", info.newsUrl(n));
					out.add(row);
				}
			}
		}
		return out;
	}

	/** The matching questions, newest first, as the Q&A cmds show them (1403). */
	private List<JsonObject> questions(String keyword) {
		JsonArray ids = new JsonArray();
		for (int i = qa.questions.size() - 1; i >= 0; i--) {
			if (matches(keyword, qa.questions.get(i), "QC")) {
				ids.add(Req.num(qa.questions.get(i), "QI", 0));
			}
		}
		List<JsonObject> out = new ArrayList<>();
		if (ids.size() > 0) {
			JsonObject body = new JsonObject();
			body.add("QI", ids);
			for (JsonElement e : qa.handle(new Req(1403, body)).getAsJsonArray("item")) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	private List<JsonObject> products(String keyword) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : store.objects("cn_products")) {
			if (matches(keyword, p, "tit", "intro")) {
				out.add(product(store, p, 2));
			}
		}
		for (JsonObject p : store.objects("hk_products")) {
			if (matches(keyword, p, "tit", "intro")) {
				out.add(product(store, p, 1));
			}
		}
		return out;
	}

	/**
	 * A product as search and favourites give it: area_id (2 mainland, 1 Hong Kong) and its page
	 * in cntt_info (the mainland page name, or the Hong Kong page's url).
	 */
	static JsonObject product(Store store, JsonObject p, int area) {
		JsonObject row = Store.pub(p);
		row.addProperty("area_id", area);
		row.addProperty("cntt_info", area == 2 ? Req.str(p, "cntt_nm", "")
				: store.hkProductUrl(p));
		return row;
	}

	/** Certified mainland consultants (opened as area 2) by nickname, school, motto or honours. */
	private List<JsonObject> consultants(String keyword) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject u : store.users.values()) {
			if (Store.type(u) == 3 && Req.num(u, "cert_sts", 0) == 1
					&& matches(keyword, u, "nick_nm", "school", "ins_say", "honor_say")) {
				out.add(Store.pick(u, "user_id", "nick_nm", "image_url", "school", "score", "prov_id"));
			}
		}
		return out;
	}
}
