/* Stand-in server for the app's API: app, city, company, consult, review, news, mall, points and social-insurance cmds. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class InfoCmds {

	static final String[] DETAIL_FIELDS = { "sex", "nick_nm", "co_id", "city_id", "prov_id",
			"edu_id", "srv_city_id", "srv_area_id", "bgn_tmtp", "image_url", "ins_say",
			"honor_say", "school", "score", "pro_score", "cert_sts", "atte_num", "srv_info" };
	static final String[] FLAG_KEYS = { "yanglao", "yiliao", "shiye", "gongshang", "shengyu",
			"gongjijin", "shaoer", "university" };

	private final Store store;
	private final QaCmds qa;

	InfoCmds(Store store, QaCmds qa) {
		this.store = store;
		this.qa = qa;
	}

	JsonObject handle(Req r) {
		switch (r.cmd) {
		case 1014: {
			JsonObject out = Req.ok();
			out.addProperty("host_url", store.hostUrl());
			return out;
		}
		case 1003: {
			return Req.with(Req.ok(), store.seed.getAsJsonObject("version"));
		}
		case 2033:
			return r.versionedPage(ids("consult_cities"), 100, store.stamp("consult_cities"));
		case 2026:
			return Req.items(ids("insurance_cities"));
		case 1307:
			return Req.items(ids("point_cities"));
		case 2017:
			return companies(r);
		case 2034:
			return activeCompanies();
		case 2031:
		case 2012:
			return consultList(r);
		case 2032:
		case 2013:
			return consultDetail(r);
		case 1203:
			return myReview(r);
		case 1208:
			return reviewCount(r);
		case 1107:
			return Req.items(store.objects("cn_banners"));
		case 1100:
			return Req.items(store.objects("hk_banners"));
		case 1112:
			return Req.items(store.objects("hk_consult_banners"));
		case 1108:
			return r.page(news("cn_news", r), 10);
		case 1101:
			return r.page(news("hk_news", r), 10);
		case 1105:
			return faq(r);
		case 1135:
			return like(r);
		case 1137:
			return likeCount(r);
		case 1138:
			return commentNews(r);
		case 1109:
			return r.page(MallCmds.filter(store, products("cn_products", "catg_id", r.i("catg_id", 0)), r), 10);
		case 1110:
			return r.page(products("cn_products", "co_id", r.i("ins_co_id", 0)), 10);
		case 1111:
			return productCompanies();
		case 2102:
			return r.page(products("hk_products", "catg_id", r.i("catg_id", -1)), 10);
		case 2103:
			return r.page(products("hk_products", "co_id", r.i("ins_co_id", 0)), 10);
		case 2027:
			return socialFlags(r);
		case 2106:
			return socialUrls(r);
		case 1301:
			return points(r);
		case 1302:
			return pointRecords(r);
		case 1308:
			return goods(r);
		case 1309:
			return goodsDetail(r);
		case 1303:
			return claimPoints(r);
		case 1304:
			return orderInfo(r);
		case 1305:
			return orderResult(r);
		case 1306:
			return submitOrder(r);
		default:
			return null;
		}
	}

	private List<JsonElement> ids(String key) {
		List<JsonElement> out = new ArrayList<>();
		for (JsonElement e : store.list(key)) {
			out.add(e);
		}
		return out;
	}

	private JsonObject companies(Req r) {
		int area = r.i("area_id", 0);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : store.objects("companies")) {
			if (Req.num(c, "area_id", 0) == area) {
				rows.add(Store.pick(c, "id", "nm", "pic_url"));
			}
		}
		return r.versionedPage(rows, 10, store.stamp("company:" + area));
	}

	/** Mainland companies that have a certified consultant. */
	private JsonObject activeCompanies() {
		Set<Long> ids = new LinkedHashSet<>();
		for (JsonObject u : store.users.values()) {
			if (Store.type(u) == 3 && Req.num(u, "cert_sts", 0) == 1 && u.has("co_id")) {
				ids.add(Req.num(u, "co_id", 0));
			}
		}
		List<JsonElement> rows = new ArrayList<>();
		for (Long id : ids) {
			rows.add(Req.n(id));
		}
		return Req.items(rows);
	}

	private JsonObject consultList(Req r) {
		int type = r.cmd == 2031 ? 3 : 2;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject u : store.users.values()) {
			if (Store.type(u) != type || Req.num(u, "cert_sts", 0) != 1) {
				continue;
			}
			if ((r.has("sex") && r.l("sex", 0) != Req.num(u, "sex", 0))
					|| (r.has("co_id") && r.l("co_id", 0) != Req.num(u, "co_id", 0))
					|| (r.has("srv_city_id") && r.l("srv_city_id", 0) != Req.num(u, "srv_city_id", 0))) {
				continue;
			}
			rows.add(Store.pick(u, "user_id", "nick_nm", "image_url", "score", "school",
					"atte_num", "prov_id", "co_id"));
		}
		// atte orders by followers (ConsultBean.FansLevel): 1 most followed first, 2 least first
		final int order = r.i("atte", 0) == 1 ? -1 : r.i("atte", 0) == 2 ? 1 : 0;
		Collections.sort(rows, new Comparator<JsonObject>() {
			public int compare(JsonObject x, JsonObject y) {
				return order * Long.compare(Req.num(x, "atte_num", 0), Req.num(y, "atte_num", 0));
			}
		});
		return r.page(rows, 10);
	}

	private JsonObject consultDetail(Req r) {
		JsonObject u = store.users.get(r.l("dest_user_id", 0));
		if (u == null || Store.type(u) != (r.cmd == 2032 ? 3 : 2)) {
			return Req.err("该顾问不存在");
		}
		long stamp = store.stamp("info:" + Store.id(u));
		if (r.l("update_tmtp", 0) == stamp) {
			return Req.unchanged(stamp);
		}
		JsonObject out = Req.with(Req.ok(), Store.pick(u, DETAIL_FIELDS));
		out.addProperty("best_answer_count", qa.bestAnswerCount(Store.id(u)));
		out.addProperty("update_tmtp", stamp);
		return out;
	}

	private JsonObject myReview(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		long agt = r.l("agt_user_id", 0);
		for (JsonObject rv : store.reviews) {
			if (Req.num(rv, "user_id", 0) == Store.id(u) && Req.num(rv, "agt_user_id", 0) == agt) {
				JsonObject out = Req.ok();
				out.add("cntt", rv.get("cntt"));
				out.add("score", rv.get("score"));
				out.add("tmtp", rv.get("tmtp"));
				return out;
			}
		}
		return Req.reply(97, "尚未评价");
	}

	private JsonObject reviewCount(Req r) {
		long agt = r.l("user_id", 0);
		int n = 0;
		for (JsonObject rv : store.reviews) {
			if (Req.num(rv, "agt_user_id", 0) == agt) {
				n++;
			}
		}
		JsonObject out = Req.ok();
		out.addProperty("number", n);
		return out;
	}

	// News -----------------------------------------------------------------------------------

	private List<JsonObject> news(String key, Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject n : store.objects(key)) {
			if (!r.has("catg_id") || r.l("catg_id", 0) == Req.num(n, "catg_id", 0)) {
				JsonObject row = Store.pub(n);
				row.addProperty("cntt_url", newsUrl(n));
				rows.add(row);
			}
		}
		return rows;
	}

	String newsUrl(JsonObject n) {
		return store.hostUrl() + "news/" + Req.num(n, "id", 0) + ".html";
	}

	JsonObject findNews(long id) {
		JsonObject n = store.find("hk_news", "id", id);
		return n != null ? n : store.find("cn_news", "id", id);
	}

	private JsonObject faq(Req r) {
		JsonObject n = store.find("hk_news", "id", r.l("id", -1));
		if (n == null || !n.has("_cntt")) {
			return Req.err("内容不存在");
		}
		JsonObject out = Req.ok();
		out.add("cntt", n.get("_cntt"));
		return out;
	}

	private JsonObject like(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		long id = r.l("news_id", 0);
		if (findNews(id) == null) {
			return Req.err("资讯不存在");
		}
		Set<Long> set = store.likes.get(id);
		if (set == null) {
			set = new LinkedHashSet<>();
			store.likes.put(id, set);
		}
		set.add(Store.id(u));
		return Req.ok();
	}

	int likes(JsonObject n) {
		Set<Long> set = store.likes.get(Req.num(n, "id", 0));
		return (int) Req.num(n, "_likes", 0) + (set == null ? 0 : set.size());
	}

	private JsonObject likeCount(Req r) {
		JsonObject n = findNews(r.l("news_id", 0));
		if (n == null) {
			return Req.err("资讯不存在");
		}
		JsonObject out = Req.ok();
		out.addProperty("data", likes(n));
		return out;
	}

	private JsonObject commentNews(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		long id = r.l("news_id", 0);
		String text = r.s("cntt", "").trim();
		if (findNews(id) == null) {
			return Req.err("资讯不存在");
		}
		if (text.isEmpty() || text.length() > 2000) {
			return Req.err("评论内容为空或过长");
		}
		JsonObject c = new JsonObject();
		c.addProperty("user_id", Store.id(u));
		c.addProperty("nick_nm", r.s("nick_nm", ""));
		c.addProperty("user_typ", r.i("user_typ", 1));
		c.addProperty("head_url", r.s("head_url", ""));
		c.addProperty("cntt", text);
		c.addProperty("tmtp", System.currentTimeMillis() / 1000);
		List<JsonObject> list = store.newsComments.get(id);
		if (list == null) {
			list = new ArrayList<>();
			store.newsComments.put(id, list);
		}
		list.add(c);
		return Req.ok();
	}

	// Mall -----------------------------------------------------------------------------------

	/** Products whose key equals value (a catg_id of -1 or less means all). */
	private List<JsonObject> products(String listKey, String key, int value) {
		boolean hk = listKey.startsWith("hk");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject p : store.objects(listKey)) {
			if ((hk && "catg_id".equals(key) && value <= 0) || Req.num(p, key, 0) == value) {
				JsonObject row = Store.pub(p);
				if (hk) {
					row.addProperty("cntt_url", store.hkProductUrl(p));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	private JsonObject productCompanies() {
		Set<Long> ids = new LinkedHashSet<>();
		for (JsonObject p : store.objects("cn_products")) {
			ids.add(Req.num(p, "co_id", 0));
		}
		List<JsonElement> rows = new ArrayList<>();
		for (Long id : ids) {
			rows.add(Req.n(id));
		}
		return Req.items(rows);
	}

	// Social insurance -----------------------------------------------------------------------

	JsonObject social(long ci) {
		JsonObject all = store.seed.getAsJsonObject("social");
		return all.has(String.valueOf(ci)) ? all.getAsJsonObject(String.valueOf(ci)) : null;
	}

	private JsonObject socialFlags(Req r) {
		JsonObject city = social(r.l("ci", 0));
		JsonObject out = Req.ok();
		for (String k : FLAG_KEYS) {
			out.addProperty(k, city == null ? 0 : Req.num(city.getAsJsonObject("flags"), k, 0));
		}
		return out;
	}

	private JsonObject socialUrls(Req r) {
		JsonObject city = social(r.l("ci", 0));
		List<JsonObject> rows = new ArrayList<>();
		if (city != null) {
			for (JsonElement e : city.getAsJsonArray("urls")) {
				rows.add(e.getAsJsonObject());
			}
		}
		return Req.items(rows);
	}

	// Healthy points -------------------------------------------------------------------------

	private JsonObject points(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject out = Req.ok();
		out.addProperty("points", Req.num(u, "points", 0));
		return out;
	}

	private JsonObject pointRecords(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : records(u)) {
			rows.add(e.getAsJsonObject());
		}
		JsonObject out = r.versionedPage(rows, 10, store.stamp("points:" + Store.id(u)));
		// The app replaces its whole record table with any item array, so "unchanged" carries none.
		if (Req.num(out, "ret_cd", 0) == 4) {
			out.remove("item");
		}
		return out;
	}

	/** A user's point records; consultants start without any. */
	private static JsonArray records(JsonObject u) {
		if (!u.has("records") || !u.get("records").isJsonArray()) {
			u.add("records", new JsonArray());
		}
		return u.getAsJsonArray("records");
	}

	/** 1303: a claim of points for a policy bought through a consultant, kept for review. */
	private JsonObject claimPoints(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		if (r.s("payer_nm", "").isEmpty()) {
			return Req.err("请填写投保人姓名");
		}
		if (!store.users.containsKey(r.l("dest_user_id", 0))) {
			return Req.err("请选择顾问");
		}
		if (Req.dbl(r.body, "pay_amt", 0) <= 0) {
			return Req.err("请填写保费");
		}
		if (!r.body.has("chat_url") || !r.body.get("chat_url").isJsonArray()
				|| r.body.getAsJsonArray("chat_url").size() < 2) {
			return Req.err("请上传至少两张聊天记录截图");
		}
		if (!r.body.has("ins_url") || !r.body.get("ins_url").isJsonArray()
				|| r.body.getAsJsonArray("ins_url").size() < 1) {
			return Req.err("请上传保单图片");
		}
		JsonObject claim = Store.pick(r.body, "payer_nm", "dest_user_id", "dest_nick_nm", "pay_amt",
				"chat_url", "ins_url");
		claim.addProperty("user_id", Store.id(u));
		claim.addProperty("tmtp", System.currentTimeMillis() / 1000);
		store.claims.add(claim);
		return Req.ok();
	}

	/** 1304: a new order (QR payload tran_info, serial tran_sn) for a goods; earlier open ones lapse. */
	private JsonObject orderInfo(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject g = store.find("goods", "goods_id", r.l("goods_id", 0));
		if (g == null) {
			return Req.err("该活动不存在");
		}
		if (Req.num(u, "points", 0) < Req.num(g, "points", 0)) {
			return Req.err("积分不足");
		}
		List<String> lapsed = new ArrayList<>();
		for (JsonObject o : store.orders.values()) {
			if (Req.num(o, "user_id", 0) == Store.id(u) && Req.num(o, "state", 0) == 1) {
				lapsed.add(Req.str(o, "tran_sn", ""));
			}
		}
		for (String sn : lapsed) {
			store.orders.remove(sn);
		}
		JsonObject order = new JsonObject();
		String sn = "T" + System.currentTimeMillis() + (100 + store.random.nextInt(900));
		order.addProperty("tran_sn", sn);
		order.addProperty("tran_info", UUID.randomUUID().toString().replace("-", ""));
		order.addProperty("user_id", Store.id(u));
		order.addProperty("goods_id", Req.num(g, "goods_id", 0));
		order.addProperty("state", 1);
		order.addProperty("reason", "等待商户扫码");
		order.addProperty("tmtp", System.currentTimeMillis() / 1000);
		store.orders.put(sn, order);
		JsonObject out = Req.ok();
		out.add("tran_info", order.get("tran_info"));
		out.addProperty("tran_sn", sn);
		return out;
	}

	/** 1306: the scanned tran_info of an open order: the owner pays the goods' points. */
	private JsonObject submitOrder(Req r) {
		if (store.authUser(r) == null) {
			return Req.tokenInvalid();
		}
		JsonObject order = null;
		for (JsonObject o : store.orders.values()) {
			if (Req.num(o, "state", 0) == 1 && Req.str(o, "tran_info", "").equals(r.s("tran_info", ""))) {
				order = o;
			}
		}
		if (order == null) {
			return Req.err("二维码已失效");
		}
		JsonObject owner = store.users.get(Req.num(order, "user_id", 0));
		JsonObject g = store.find("goods", "goods_id", Req.num(order, "goods_id", 0));
		long cost = Req.num(g, "points", 0);
		long now = System.currentTimeMillis() / 1000;
		order.addProperty("tmtp", now);
		if (Req.num(owner, "points", 0) < cost) {
			order.addProperty("state", 2);
			order.addProperty("reason", "积分不足");
			return Req.err("用户积分不足");
		}
		owner.addProperty("points", Req.num(owner, "points", 0) - cost);
		JsonObject record = new JsonObject();
		record.add("catg_id", g.get("catg_id"));
		record.add("tit", g.get("tit"));
		record.addProperty("points", cost);
		record.addProperty("tmtp", now);
		records(owner).add(record);
		store.bump("points:" + Store.id(owner));
		order.addProperty("state", 0);
		order.addProperty("reason", "");
		JsonObject out = Req.ok();
		out.addProperty("goods_points", cost);
		return out;
	}

	/** 1305: the result of one of the user's orders. */
	private JsonObject orderResult(Req r) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		JsonObject order = store.orders.get(r.s("tran_sn", ""));
		if (order == null || Req.num(order, "user_id", 0) != Store.id(u)) {
			return Req.err("订单不存在");
		}
		JsonObject g = store.find("goods", "goods_id", Req.num(order, "goods_id", 0));
		JsonObject out = Req.ok();
		out.add("state", order.get("state"));
		out.add("reason", order.get("reason"));
		out.add("points", g.get("points"));
		out.add("tit", g.get("tit"));
		out.add("tmtp", order.get("tmtp"));
		return out;
	}

	private JsonObject goods(Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject g : store.objects("goods")) {
			if (Req.num(g, "city_id", 0) == r.l("city_id", 0) && Req.num(g, "catg_id", 0) == r.l("catg_id", 0)) {
				rows.add(Store.pick(g, "goods_id", "catg_id", "tit", "pic_url", "points", "amt"));
			}
		}
		return r.page(rows, 10);
	}

	private JsonObject goodsDetail(Req r) {
		JsonObject g = store.find("goods", "goods_id", r.l("goods_id", 0));
		if (g == null || Req.num(g, "catg_id", 0) != r.l("catg_id", 0)) {
			return Req.err("该活动不存在");
		}
		return Req.with(Req.ok(), g);
	}
}
