/*
 * Stand-in server for the app's API: a user's favourites (news 1114/1115 and their list 1116,
 * products 1117/1118 and their list 1119, the list of kept product reviews 1124).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FavouriteCmds {

	/** user id -> ids of the news it keeps, in the order kept */
	private final Map<Long, Set<Long>> news = new HashMap<>();
	/** user id -> the products it keeps ("area_id/ins_id"), in the order kept */
	private final Map<Long, Set<String>> products = new HashMap<>();

	private final Store store;
	private final InfoCmds info;
	private final MallCmds mall;

	FavouriteCmds(Store store, InfoCmds info, MallCmds mall) {
		this.store = store;
		this.info = info;
		this.mall = mall;
	}

	JsonObject handle(Req r) {
		switch (r.cmd) {
		case 1114:
		case 1115:
			return keepNews(r, r.cmd == 1114);
		case 1116:
			return r.page(newsList(r.l("dest_user_id", 0)), 10);
		case 1117:
		case 1118:
			return keepProduct(r, r.cmd == 1117);
		case 1119:
			return r.page(productList(r.l("dest_user_id", 0)), 10);
		case 1124:
			return r.page(reviewList(r.l("dest_user_id", 0)), 10);
		default:
			return null;
		}
	}

	private JsonObject keepNews(Req r, boolean add) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		long id = r.l("news_id", 0);
		if (info.findNews(id) == null) {
			return Req.err("新闻不存在");
		}
		if (add) {
			Store.of(news, Store.id(u)).add(id);
		} else {
			Store.of(news, Store.id(u)).remove(id);
		}
		return Req.ok();
	}

	private List<JsonObject> newsList(long userId) {
		List<JsonObject> out = new ArrayList<>();
		for (long id : Store.of(news, userId)) {
			JsonObject n = info.findNews(id);
			JsonObject row = Store.pub(n);
			row.addProperty("cntt_url", info.newsUrl(n));
			out.add(row);
		}
		return out;
	}

	/** The product of the area: 2 mainland (cn_products), 1 Hong Kong (hk_products). */
	private JsonObject product(long area, long id) {
		return area == 2 ? store.find("cn_products", "id", id) : area == 1 ? store.find("hk_products", "id", id) : null;
	}

	private JsonObject keepProduct(Req r, boolean add) {
		JsonObject u = store.authUser(r);
		if (u == null) {
			return Req.tokenInvalid();
		}
		long area = r.l("area_id", 0);
		long id = r.l("ins_id", 0);
		if (product(area, id) == null) {
			return Req.err("产品不存在");
		}
		if (add) {
			Store.of(products, Store.id(u)).add(area + "/" + id);
		} else {
			Store.of(products, Store.id(u)).remove(area + "/" + id);
		}
		return Req.ok();
	}

	/** The kept products as search gives them, with the page in cntt_url and the number of reviews. */
	private List<JsonObject> productList(long userId) {
		List<JsonObject> out = new ArrayList<>();
		for (String key : Store.of(products, userId)) {
			int area = Integer.parseInt(key.substring(0, key.indexOf('/')));
			long id = Long.parseLong(key.substring(key.indexOf('/') + 1));
			JsonObject row = SearchCmds.product(store, product(area, id), area);
			row.add("cntt_url", row.get("cntt_info"));
			row.addProperty("comment_count", area == 2 ? mall.reviews("ins_id", id).size() : 0);
			out.add(row);
		}
		return out;
	}

	/** The product reviews the user keeps (1122/1123), each as the review detail (1127) gives it. */
	private List<JsonObject> reviewList(long userId) {
		List<JsonObject> out = new ArrayList<>();
		Set<Long> kept = store.insReviewFavs.get(userId);
		if (kept != null) {
			for (long id : kept) {
				JsonObject body = new JsonObject();
				body.addProperty("ins_review_id", id);
				JsonObject row = mall.handle(new Req(1127, body));
				row.remove("ret_cd");
				row.remove("ret_txt");
				out.add(row);
			}
		}
		return out;
	}
}
