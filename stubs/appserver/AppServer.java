/*
 * Stand-in for the app server that Constants.BASE_URL_ACTION names (it can't be had here): a
 * small HTTPS server on this machine's loopback, port 8080, serving the three paths in
 * com.vellalin.mg.Constant. stubs/hosts points the server's host name at it; its key is the one
 * the build makes (pom.xml, genkey), and this JVM trusts it as a device trusts the real server.
 */
package appserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.vellalin.common.ResponseCode;
import com.vellalin.mg.Constant;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {

	public static final int PORT = 8080;
	/** The server's key and certificate for app.sdk-platform.example, made by the build. */
	private static final String KEYSTORE = "target/appserver.p12";
	private static final char[] PASSWORD = "appserver".toCharArray();

	private static HttpsServer server;
	/** uin -> mid */
	private static final Map<String, String> mids = new HashMap<String, String>();
	/** mid -> sid */
	private static final Map<String, String> sids = new HashMap<String, String>();
	private static int orders;

	private interface Action {
		JSONObject answer(JSONObject body, JSONObject reply) throws JSONException;
	}

	/** Starts the server once; later calls find it running. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
		serve(Constant.APP_SERVER_URL_GET_TOKEN, AppServer::login);
		serve(Constant.APP_SERVER_URL_PAY_INFO, AppServer::payOrder);
		serve(Constant.APP_SERVER_SCP_INFO, AppServer::fetchServerId);
		server.start();
	}

	/** The server's TLS context; HTTPS connections from this JVM trust its certificate. */
	private static SSLContext tls() throws IOException {
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, PASSWORD);
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, PASSWORD);
			TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagers.init(keys);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
			return tls;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** The server id last recorded for a mid, or null. */
	public static synchronized String sidOf(String mid) {
		return sids.get(mid);
	}

	private static void serve(String path, Action action) {
		server.createContext(path, exchange -> {
			byte[] reply;
			try {
				JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				String gameCode = request.getJSONObject("head").getString("game_code");
				JSONObject answer = new JSONObject().put("head", new JSONObject().put("game_code", gameCode));
				synchronized (AppServer.class) {
					answer = action.answer(request.getJSONObject("body"), answer);
				}
				System.out.println("AppServer " + path + " " + request.getJSONObject("body") + " -> " + answer);
				reply = answer.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
			} catch (JSONException e) {
				reply = e.getMessage().getBytes("UTF-8");
				exchange.sendResponseHeaders(400, reply.length);
			}
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
	}

	private static JSONObject login(JSONObject body, JSONObject reply) throws JSONException {
		if (body.optString("code").isEmpty()) {
			return result(reply.put("body", new JSONObject().put("mid", "")),
					ResponseCode.BusinessErrorCode.errorLoginPsw, "code is empty");
		}
		String uin = body.optString("uin");
		String mid = mids.get(uin);
		if (mid == null) {
			mid = String.valueOf(10001 + mids.size());
			mids.put(uin, mid);
		}
		reply.getJSONObject("head").put("scode", UUID.randomUUID().toString());
		reply.put("body", new JSONObject().put("mid", mid)
				.put("game_user_name", "user" + mid).put("game_user_nickname", "player " + mid));
		return result(reply, ResponseCode.normal, "ok");
	}

	private static JSONObject payOrder(JSONObject body, JSONObject reply) throws JSONException {
		if (!mids.containsValue(body.optString("uid"))) {
			return result(reply, ResponseCode.BusinessErrorCode.errorLoginName, "uid does not exist");
		}
		reply.put("body", new JSONObject().put("order_id", "order" + (++orders))
				.put("amount", Integer.parseInt(body.getString("amount")))
				.put("productName", body.optString("produceName")).put("eif", body.optString("eif")));
		return result(reply, ResponseCode.normal, "ok");
	}

	private static JSONObject fetchServerId(JSONObject body, JSONObject reply) throws JSONException {
		String mid = body.optString("mid");
		if (!mids.containsValue(mid)) {
			return result(reply, ResponseCode.BusinessErrorCode.errorLoginName, "mid does not exist");
		}
		sids.put(mid, body.getString("sid"));
		return result(reply, ResponseCode.normal, "ok");
	}

	private static JSONObject result(JSONObject reply, String code, String msg) throws JSONException {
		return reply.put("res_info", new JSONObject().put("response_code", code).put("response_msg", msg));
	}
}
