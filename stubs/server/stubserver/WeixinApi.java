/*
 * Stand-in for WeChat's web sign-in API (https://api.weixin.qq.com/sns/oauth2/access_token and
 * sns/userinfo) as the app reaches it through the JVM's https proxy setting: a listener on
 * 127.0.0.1 that accepts the proxy tunnel (CONNECT) to api.weixin.qq.com and answers the GETs in
 * it over TLS, with a stand-in certificate made at start by the JDK's keytool. A code from the
 * WeChat stand-in is exchanged once for a token; the token gives the stand-in WeChat account.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

final class WeixinApi implements Runnable {
	static final String HOST = "api.weixin.qq.com";
	static final String OPENID = "o0000000000000000000000WX01";
	static final String NICKNAME = "WeChat Standin";
	private static final String PASSWORD = "standin";

	private final ServerSocket listener;
	private final SSLContext server;
	// trusts the stand-in certificate: the run's default
	final SSLContext client;
	private final Set<String> usedCodes = new HashSet<String>();
	private final Set<String> tokens = new HashSet<String>();

	WeixinApi() throws IOException, GeneralSecurityException {
		KeyStore keys = standInKeys();
		KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		km.init(keys, PASSWORD.toCharArray());
		server = SSLContext.getInstance("TLS");
		server.init(km.getKeyManagers(), null, null);
		KeyStore trusted = KeyStore.getInstance("PKCS12");
		trusted.load(null, null);
		trusted.setCertificateEntry(HOST, keys.getCertificate(HOST));
		TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tm.init(trusted);
		client = SSLContext.getInstance("TLS");
		client.init(null, tm.getTrustManagers(), null);
		listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	}

	int port() {
		return listener.getLocalPort();
	}

	void close() throws IOException {
		listener.close();
	}

	/** A key pair and self-signed certificate for the host, made by keytool. */
	private static KeyStore standInKeys() throws IOException, GeneralSecurityException {
		File dir = Files.createTempDirectory("weixin").toFile();
		File file = new File(dir, "keys.p12");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", HOST, "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity",
				"2", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD).inheritIO().start();
		try {
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(file);
		try {
			keys.load(in, PASSWORD.toCharArray());
		} finally {
			in.close();
			file.delete();
			dir.delete();
		}
		return keys;
	}

	@Override
	public void run() {
		while (!listener.isClosed()) {
			try {
				Socket socket = listener.accept();
				try {
					serve(socket);
				} finally {
					socket.close();
				}
			} catch (IOException e) {
				// the client went away or the listener closed
			}
		}
	}

	/** One tunnel, one request: CONNECT, TLS as the host, then the GET. */
	private void serve(Socket socket) throws IOException {
		String[] connect = head(socket.getInputStream()).split(" ");
		OutputStream raw = socket.getOutputStream();
		if (connect.length < 2 || !"CONNECT".equals(connect[0]) || !connect[1].equals(HOST + ":443")) {
			raw.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			return;
		}
		raw.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
		SSLSocket tls = (SSLSocket) server.getSocketFactory().createSocket(socket, HOST, socket.getPort(), false);
		tls.setUseClientMode(false);
		URI uri = URI.create(head(tls.getInputStream()).split(" ")[1]);
		byte[] body = StubServer.GSON.toJson(answer(uri.getPath(), SitePages.form(uri.getRawQuery())))
				.getBytes(StandardCharsets.UTF_8);
		OutputStream out = tls.getOutputStream();
		out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
				+ body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
		tls.close();
	}

	/** Reads a request head; answers its first line. */
	private static String head(InputStream in) throws IOException {
		StringBuilder head = new StringBuilder();
		int c;
		while (head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0) {
			head.append((char) c);
		}
		return head.toString().split("\r\n", 2)[0];
	}

	private synchronized JsonObject answer(String path, Map<String, String> query) {
		JsonObject out = new JsonObject();
		if ("/sns/oauth2/access_token".equals(path)) {
			String code = query.get("code");
			if (code == null || code.isEmpty() || !usedCodes.add(code)) {
				return error(40029, "invalid code");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.add(token);
			out.addProperty("access_token", token);
			out.addProperty("expires_in", 7200);
			out.addProperty("openid", OPENID);
			return out;
		}
		if ("/sns/userinfo".equals(path)) {
			if (!tokens.contains(query.get("access_token"))) {
				return error(40001, "invalid credential, access_token is invalid or not latest");
			}
			out.addProperty("openid", OPENID);
			out.addProperty("nickname", NICKNAME);
			return out;
		}
		return error(40066, "invalid url");
	}

	private static JsonObject error(int code, String message) {
		JsonObject out = new JsonObject();
		out.addProperty("errcode", code);
		out.addProperty("errmsg", message);
		return out;
	}
}
