/*
 * Stand-in server for the app's API (http://api.example:26001/base/v2/<cmd>) and site
 * (http://site.example/): a JDK HttpServer on 127.0.0.1 that the JVM's HTTP proxy setting points
 * at, keeping its state in memory from stubs/server/seed.json; WeChat's sign-in API is WeixinApi.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class StubServer {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final String API_PREFIX = "/base/v2/";

	private static StubServer running;

	private final HttpServer http;
	private final WeixinApi weixin;
	private Store store;
	private UserCmds userCmds;
	private InfoCmds infoCmds;
	private ReviewCmds reviewCmds;
	private QaCmds qaCmds;
	private MallCmds mallCmds;
	private SearchCmds searchCmds;
	private FavouriteCmds favouriteCmds;
	private NewsTabCmds newsTabCmds;
	private SitePages site;

	private StubServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", new Dispatcher(this));
		try {
			weixin = new WeixinApi();
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		load();
	}

	/**
	 * Starts the server (once per JVM; later calls return it) and points the HTTP proxy at it, and
	 * the HTTPS proxy at its WeChat API stand-in, whose certificate the run then trusts.
	 */
	public static synchronized StubServer start() {
		if (running == null) {
			try {
				running = new StubServer();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			running.http.start();
			Thread tunnel = new Thread(running.weixin, "weixin-api");
			tunnel.setDaemon(true);
			tunnel.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(running.port()));
		System.clearProperty("http.nonProxyHosts");
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(running.weixin.port()));
		SSLContext.setDefault(running.weixin.client);
		HttpsURLConnection.setDefaultSSLSocketFactory(running.weixin.client.getSocketFactory());
		return running;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		synchronized (StubServer.class) {
			http.stop(0);
			try {
				weixin.close();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			if (running == this) {
				running = null;
				System.clearProperty("http.proxyHost");
				System.clearProperty("http.proxyPort");
				System.clearProperty("https.proxyHost");
				System.clearProperty("https.proxyPort");
			}
		}
	}

	/** Back to the seed state: users, follows, codes, likes, comments and uploads. */
	public synchronized void reset() {
		try {
			load();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void load() throws IOException {
		store = new Store();
		userCmds = new UserCmds(store);
		qaCmds = new QaCmds(store);
		infoCmds = new InfoCmds(store, qaCmds);
		reviewCmds = new ReviewCmds(store);
		mallCmds = new MallCmds(store);
		searchCmds = new SearchCmds(store, infoCmds, qaCmds);
		favouriteCmds = new FavouriteCmds(store, infoCmds, mallCmds);
		newsTabCmds = new NewsTabCmds(store);
		site = new SitePages(store, infoCmds);
	}

	// Accessors for tests ----------------------------------------------------------------------

	/** The last SMS code (2005) or reset code (1004/1005) issued for a user name, or null. */
	public static String lastSmsCode(String name) {
		StubServer s = running;
		synchronized (s) {
			return s.store.codes.get(name);
		}
	}

	/** A copy of the stored user (user_id, name, pwd, type, token, profile fields…), or null. */
	public static JsonObject findUser(String name) {
		StubServer s = running;
		synchronized (s) {
			JsonObject u = s.store.userByName(name);
			return u == null ? null : u.deepCopy();
		}
	}

	/** Publishes an app version for 1003 (update 1: forced). */
	public static void publishVersion(int verId, int update) {
		StubServer s = running;
		synchronized (s) {
			JsonObject version = s.store.seed.getAsJsonObject("version");
			version.addProperty("ver_id", verId);
			version.addProperty("update", update);
		}
	}

	/** Publishes a mainland news item (id, catg_id, catg_nm, tit, tmtp…) for 1108/1113. */
	public static void publishNews(JsonObject news) {
		StubServer s = running;
		synchronized (s) {
			s.store.seed.getAsJsonArray("cn_news").add(news);
		}
	}

	/** The bytes stored for an uploaded url (as answered by picup…inspicup), or null. */
	public static byte[] uploadedBytes(String url) {
		StubServer s = running;
		synchronized (s) {
			String host = s.store.hostUrl();
			return url.startsWith(host) ? s.store.uploads.get(url.substring(host.length())) : null;
		}
	}

	/** Copies of the asked questions (1401: QI, user_id, nick_nm, head_url, QC, pic_url[], tmtp), oldest first. */
	public static List<JsonObject> questions() {
		StubServer s = running;
		synchronized (s) {
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject q : s.qaCmds.questions) {
				out.add(q.deepCopy());
			}
			return out;
		}
	}

	// Requests -------------------------------------------------------------------------------

	private static final class Dispatcher implements HttpHandler {
		private final StubServer server;

		Dispatcher(StubServer server) {
			this.server = server;
		}

		@Override
		public void handle(HttpExchange ex) throws IOException {
			try {
				server.serve(ex);
			} catch (RuntimeException e) {
				e.printStackTrace();
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "");
		}
		String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/{2,}", "/");
		byte[] body = readAll(ex.getRequestBody());
		if ("api.example".equals(host) && path.startsWith(API_PREFIX)) {
			JsonObject out = api(path.substring(API_PREFIX.length()), body);
			send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
			return;
		}
		if ("site.example".equals(host)) {
			SitePages.Page page;
			synchronized (this) {
				page = site.handle(ex.getRequestMethod(), path.replaceFirst("^/", ""), uri.getRawQuery(),
						ex.getRequestHeaders().getFirst("Content-Type"), body);
			}
			if (page != null) {
				send(ex, page.status, page.type, page.body);
				return;
			}
		}
		send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private JsonObject api(String cmdText, byte[] body) {
		int cmd;
		JsonObject json;
		try {
			cmd = Integer.parseInt(cmdText);
			json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (RuntimeException e) {
			return Req.reply(2, "请求格式错误");
		}
		Req r = new Req(cmd, json);
		JsonObject out;
		synchronized (this) {
			out = userCmds.handle(r);
			if (out == null) {
				out = infoCmds.handle(r);
			}
			if (out == null) {
				out = reviewCmds.handle(r);
			}
			if (out == null) {
				out = qaCmds.handle(r);
			}
			if (out == null) {
				out = mallCmds.handle(r);
			}
			if (out == null) {
				out = searchCmds.handle(r);
			}
			if (out == null) {
				out = favouriteCmds.handle(r);
			}
			if (out == null) {
				out = newsTabCmds.handle(r);
			}
		}
		return out != null ? out : Req.reply(2, "不支持的命令: " + cmd);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int n;
		while ((n = in.read(chunk)) > 0) {
			buf.write(chunk, 0, n);
		}
		return buf.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
