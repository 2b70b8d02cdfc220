// Stand-in for the car service that the app commands through IMyYayaservice (a SOAP 1.1
// service) and for the two hosts of BusinessHelper. It commands no car: it answers on
// loopback for two accounts held here, and the JVM's proxy settings point the app at it.
package com.renlera.qiche;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * handle routes each request by its path, Host header and SOAPAction. For a known command, soap
 * reads the JSON in the request's aData element, checks the Id and Password against the accounts
 * map, and returns a JSON code. handle escapes that code into a SOAP envelope. The SetTelNoOf
 * commands change the account in the map, so Login reports the new number afterwards. The other
 * two hosts get their form fields echoed back as JSON, and an unmatched or failing request gets an
 * empty 404.
 */
public class CarService {
	private static final List<String> COMMANDS = Arrays.asList("Login", "SetEngineStart", "SetEngineStall",
			"SetSecurityOff", "SetSecurityOn", "SeekVehicle", "SetTelNoOfOwners", "SetTelNoOfHelp");
	private final Map<String, JSONObject> accounts = new HashMap<>();
	private final HttpServer server;

	private CarService() throws IOException {
		account("20140001", "123456", "车主一", "13800000001", "13900000001", 116.397, 39.908, "北京市东城区东长安街",
				"2014-06-01 08:30:00", 0);
		account("20140002", "654321", "车主二", "13800000002", "13900000002", 121.473, 31.230, "上海市黄浦区人民大道",
				"2014-06-01 09:00:00", 60);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a stand-in with fresh accounts and sends the app's HTTP traffic to it. */
	public static CarService start() throws IOException {
		CarService service = new CarService();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.server.getAddress().getPort()));
		return service;
	}

	public void stop() {
		server.stop(0);
	}

	private void account(String id, String password, String nickname, String telofo, String telofh, double lng,
			double lat, String address, String lasthbdt, int spd) {
		try {
			accounts.put(id, new JSONObject().put("Password", password)
					.put("Params", new JSONObject().put("nickname", nickname).put("telofo", telofo).put("telofh", telofh))
					.put("Location", new JSONObject().put("lng", lng).put("lat", lat).put("address", address)
							.put("lasthbdt", lasthbdt).put("spd", spd)));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		String host = exchange.getRequestHeaders().getFirst("Host");
		String path = exchange.getRequestURI().getPath();
		String action = exchange.getRequestHeaders().getFirst("SOAPAction");
		String answer = null;
		try {
			if (path.equals("/MyYayaservice.svc") && action != null) {
				String method = action.replace("\"", "").replace("http://tempuri.org/IMyYayaservice/", "");
				if (COMMANDS.contains(method)) {
					String aData = DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new ByteArrayInputStream(body)).getElementsByTagName("aData").item(0).getTextContent();
					answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><"
							+ method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
							+ escape(soap(method, aData)) + "</" + method + "Result></" + method
							+ "Response></s:Body></s:Envelope>";
				}
			} else if (host.startsWith("api.app.carhelp.example") && path.matches("/[^/]+/[^/]+\\.json")) {
				String[] parts = path.substring(1, path.length() - ".json".length()).split("/");
				answer = form(body).put("model", parts[0]).put("method", parts[1]).toString();
			} else if (host.startsWith("app.carhelp.example") && path.equals("/app!download.action")) {
				answer = form(body).toString();
			}
		} catch (Exception e) {
			answer = null;
		}
		byte[] out = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(out);
		}
	}

	private String soap(String method, String aData) throws JSONException {
		JSONObject request;
		try {
			request = new JSONObject(aData);
		} catch (JSONException e) {
			return "{\"Code\":-1001}";
		}
		JSONObject account = accounts.get(request.optString("Id"));
		if (account == null) {
			return "{\"Code\":-1004}";
		}
		if (!account.getString("Password").equals(request.optString("Password"))) {
			return "{\"Code\":-1002}";
		}
		if (method.equals("Login")) {
			return new JSONObject().put("Code", 1).put("Params", account.get("Params"))
					.put("Location", account.get("Location")).toString();
		}
		if (method.startsWith("SetTelNoOf")) {
			if (!request.has("TelNo")) {
				return "{\"Code\":-1001}";
			}
			account.getJSONObject("Params").put(method.equals("SetTelNoOfOwners") ? "telofo" : "telofh",
					request.getString("TelNo"));
		}
		return "{\"Code\":1}";
	}

	private static JSONObject form(byte[] body) throws JSONException {
		JSONObject params = new JSONObject();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			if (!pair.isEmpty()) {
				String[] nameValue = pair.split("=", 2);
				params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
