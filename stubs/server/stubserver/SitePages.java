/* Stand-in server for the app's site (site.example): image uploads and the pages the app opens, built from the stored data. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SitePages {

	static final String[] UPLOADS = { "picup", "eduup", "workup", "chatpicup", "inspicup" };

	private static final Pattern NEWS = Pattern.compile("news/(\\d+)\\.html");
	private static final Pattern HKINS = Pattern.compile("hkins/(\\d+)\\.html");
	private static final Pattern SHEBAO = Pattern.compile("shebao/(\\d+)/(\\d+)\\.html");

	/** A reply: status, content type and body. */
	static final class Page {
		final int status;
		final String type;
		final byte[] body;

		Page(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private final Store store;
	private final InfoCmds info;

	SitePages(Store store, InfoCmds info) {
		this.store = store;
		this.info = info;
	}

	/** path: without leading slashes, e.g. "points/rule.html". */
	Page handle(String method, String path, String query, String contentType, byte[] body) {
		Map<String, String> params = form(query);
		if ("POST".equals(method)) {
			for (String kind : UPLOADS) {
				if (kind.equals(path)) {
					return json(upload(kind, contentType, body, params));
				}
			}
			return null;
		}
		byte[] file = store.uploads.get(path);
		if (file != null) {
			return new Page(200, "image/jpeg", file);
		}
		Matcher m = NEWS.matcher(path);
		if (m.matches()) {
			return newsPage(Long.parseLong(m.group(1)));
		}
		m = HKINS.matcher(path);
		if (m.matches()) {
			JsonObject p = store.find("hk_products", "id", Long.parseLong(m.group(1)));
			return p == null ? null : html(Req.str(p, "tit", ""), "<p>" + esc(company(1, p)) + "</p><p>"
					+ esc(Req.str(p, "intro", "")) + "</p><p>" + esc(Req.str(p, "_text", "")) + "</p>");
		}
		m = SHEBAO.matcher(path);
		if (m.matches()) {
			return shebaoPage(Long.parseLong(m.group(1)), m.group(2));
		}
		if ("product/html/index.html".equals(path)) {
			JsonObject p = cnProduct(params.get("p"));
			return p == null ? null : html(Req.str(p, "tit", ""), productBlock(p));
		}
		if ("product/html/compare.html".equals(path)) {
			JsonObject a = cnProduct(params.get("sp"));
			JsonObject b = cnProduct(params.get("dp"));
			return (a == null || b == null) ? null : html("产品对比", "<table border=\"1\">"
					+ row("产品", a, b, "tit") + "<tr><th>公司</th><td>" + esc(company(2, a)) + "</td><td>"
					+ esc(company(2, b)) + "</td></tr>" + row("简介", a, b, "intro")
					+ row("保障", a, b, "_text") + "</table>");
		}
		if ("points/rule.html".equals(path)) {
			JsonObject rule = store.seed.getAsJsonObject("points_rule");
			StringBuilder sb = new StringBuilder("<ol>");
			for (JsonElement e : rule.getAsJsonArray("items")) {
				sb.append("<li>").append(esc(e.getAsString())).append("</li>");
			}
			return html(Req.str(rule, "tit", ""), sb.append("</ol>").toString());
		}
		if ("invite.html".equals(path)) {
			JsonObject inv = store.seed.getAsJsonObject("invite");
			return html(Req.str(inv, "tit", ""), "<p>" + esc(Req.str(inv, "text", "")) + "</p>");
		}
		return null;
	}

	private JsonObject upload(String kind, String contentType, byte[] body, Map<String, String> fields) {
		byte[] file = body;
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
			file = multipart(body, boundary(contentType), fields);
		}
		if (file == null || file.length == 0) {
			return Req.reply(2, "没有收到图片");
		}
		String userId = first(fields, "user_id", "agt_id", "agtID");
		String token = first(fields, "token", "tag");
		if (userId != null && token != null) {
			JsonObject check = new JsonObject();
			check.addProperty("user_id", userId);
			check.addProperty("token", token);
			if (store.authUser(new Req(0, check)) == null) {
				return Req.tokenInvalid();
			}
		}
		String path = "upload/" + kind + "/" + (store.uploads.size() + 1) + ".jpg";
		store.uploads.put(path, file);
		JsonObject out = Req.ok();
		out.addProperty("url", store.hostUrl() + path);
		return out;
	}

	private static String first(Map<String, String> m, String... keys) {
		for (String k : keys) {
			if (m.get(k) != null && !m.get(k).isEmpty()) {
				return m.get(k);
			}
		}
		return null;
	}

	private static String boundary(String contentType) {
		for (String part : contentType.split(";")) {
			String p = part.trim();
			if (p.startsWith("boundary=")) {
				return p.substring(9).replace("\"", "");
			}
		}
		return "";
	}

	/** The file part of a multipart body (the part with a filename or a non-text type); text parts go to fields. */
	private static byte[] multipart(byte[] body, String boundary, Map<String, String> fields) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] file = null;
		int pos = indexOf(body, delim, 0);
		while (pos >= 0 && !boundary.isEmpty()) {
			int start = pos + delim.length;
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
				int end = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
				byte[] content = new byte[end - headEnd - 4];
				System.arraycopy(body, headEnd + 4, content, 0, content.length);
				String lower = head.toLowerCase();
				String name = attr(head, "name");
				boolean text = !lower.contains("filename=") && (!lower.contains("content-type:")
						|| lower.contains("content-type: text/"));
				if (text && name != null) {
					fields.put(name, new String(content, StandardCharsets.UTF_8));
				} else if (file == null) {
					file = content;
				}
			}
			pos = next;
		}
		return file;
	}

	private static String attr(String head, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] pat, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++) {
				if (data[i + j] != pat[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static Map<String, String> form(String query) {
		Map<String, String> out = new HashMap<>();
		if (query == null) {
			return out;
		}
		for (String kv : query.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) {
				try {
					out.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"),
							URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return out;
	}

	// Pages ----------------------------------------------------------------------------------

	private Page newsPage(long id) {
		JsonObject n = info.findNews(id);
		if (n == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<p>").append(esc(Req.str(n, "author", ""))).append(' ')
				.append(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Req.num(n, "tmtp", 0) * 1000)))
				.append("</p><p>").append(esc(Req.str(n, "_text", ""))).append("</p><p>赞 ")
				.append(info.likes(n)).append("</p>");
		List<JsonObject> comments = store.newsComments.get(id);
		if (comments != null) {
			sb.append("<ul>");
			for (JsonObject c : comments) {
				sb.append("<li>").append(esc(Req.str(c, "nick_nm", ""))).append("：")
						.append(esc(Req.str(c, "cntt", ""))).append("</li>");
			}
			sb.append("</ul>");
		}
		return html(Req.str(n, "tit", ""), sb.toString());
	}

	private Page shebaoPage(long ci, String id) {
		JsonObject city = info.social(ci);
		JsonObject cityRow = store.find("cities", "id", ci);
		if (city == null || cityRow == null) {
			return null;
		}
		String cityName = Req.str(cityRow, "nm", "");
		JsonObject pages = store.seed.getAsJsonObject("shebao_pages");
		if (pages.has(id)) {
			return html(cityName + pages.get(id).getAsString(), "<p>" + esc(cityName)
					+ "</p>");
		}
		int n = Integer.parseInt(id);
		String kind = Req.str(store.seed.getAsJsonObject("shebao_kinds"), String.valueOf(n / 100), null);
		String part = Req.str(store.seed.getAsJsonObject("shebao_parts"), String.valueOf(n % 100), null);
		if (kind == null || part == null) {
			return null;
		}
		boolean open = Req.num(city.getAsJsonObject("flags"), InfoCmds.FLAG_KEYS[n / 100 - 1], 0) == 1;
		return html(cityName + kind + " · " + part, "<p>" + esc(cityName + kind)
				+ (open ? "已开通在线指南。" : "暂未开通。") + "</p>");
	}

	private JsonObject cnProduct(String cnttName) {
		if (cnttName == null) {
			return null;
		}
		for (JsonObject p : store.objects("cn_products")) {
			if (cnttName.equals(Req.str(p, "cntt_nm", ""))) {
				return p;
			}
		}
		return null;
	}

	private String company(int area, JsonObject product) {
		long co = Req.num(product, "co_id", 0);
		for (JsonObject c : store.objects("companies")) {
			if (Req.num(c, "area_id", 0) == area && Req.num(c, "id", 0) == co) {
				return Req.str(c, "nm", "");
			}
		}
		return "";
	}

	/** The product with the calls the app's bridge serves: the picture's preview, compare, consult. */
	private String productBlock(JsonObject p) {
		String pic = Req.str(p, "pic_url", "");
		return "<p>" + esc(company(2, p)) + "</p><p>" + esc(Req.str(p, "intro", "")) + "</p><p>"
				+ esc(Req.str(p, "_text", "")) + "</p>"
				+ (Req.num(p, "supp_buy", 0) != 0 ? "<p>支持在线购买</p>" : "")
				+ (pic.isEmpty() ? "" : "<img src=\"" + esc(pic) + "\" onclick=\""
						+ call("showImage", encode("{\"url\":\"" + pic + "\"}")) + "\">")
				+ "<p><button onclick=\"" + call("goToCompare", "{\"catg\":[" + Req.num(p, "catg_id", 0) + "]}")
				+ "\">产品对比</button><button onclick=\"" + call("goToConsult", "{\"coid\":"
				+ Req.num(p, "co_id", 0) + ",\"tit\":\"" + Req.str(p, "tit", "") + "\"}") + "\">咨询顾问</button></p>";
	}

	/** The page's call of the app's JS bridge (web.JsBridge, window.Velvovex) with one string. */
	private static String call(String method, String message) {
		return "Velvovex." + method + "('" + esc(message) + "')";
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String row(String label, JsonObject a, JsonObject b, String key) {
		return "<tr><th>" + label + "</th><td>" + esc(Req.str(a, key, "")) + "</td><td>"
				+ esc(Req.str(b, key, "")) + "</td></tr>";
	}

	private static Page html(String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
				+ "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
		return new Page(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	private static Page json(JsonObject obj) {
		return new Page(200, "application/json; charset=utf-8",
				StubServer.GSON.toJson(obj).getBytes(StandardCharsets.UTF_8));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
