/*
 * Stand-in for SafeDK's report server (stats, brand-safety and creative-info reports, image
 * uploads), run on this machine: see the class comment below.
 */
package server.safedk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for SafeDK's report server, on 127.0.0.1. It takes the stats reports (POST
 * /api/v1/reports/, gzip JSON), the brand-safety reports (POST /api/v1/reports/brandsafety, JSON),
 * the creative-info samples (POST /api/v1/apps/creative_info/, multipart) and the image uploads
 * (POST /upload/&lt;hash&gt;, multipart). It keeps what it received, in memory and as files under
 * target/safedk-server/, prints a line for each, and answers 200 with JSON. A report's answer lists,
 * of the images the report names, those to upload (not received yet) and those to discard.
 *
 * Run: see the README (port 8765 unless given).
 */
public class ReportServer {
	public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());
	public final List<JSONObject> brandSafetyReports = Collections.synchronizedList(new ArrayList<JSONObject>());
	public final List<Map<String, String>> creativeInfos = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final Map<String, Map<String, String>> uploads = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());
	private final HttpServer server;
	private final File dir = new File("target/safedk-server");
	private int received;

	public ReportServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					answer(exchange, 200, receive(exchange));
				} catch (Exception e) {
					answer(exchange, 400, "{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}");
				}
			}
		});
		dir.mkdirs();
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private String receive(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		if (!"POST".equals(exchange.getRequestMethod())) {
			throw new IllegalArgumentException("POST only");
		}
		InputStream in = exchange.getRequestBody();
		if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
			in = new GZIPInputStream(in);
		}
		byte[] body = read(in);
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		JSONObject answer = new JSONObject().put("status", "ok");
		if (path.equals("/api/v1/reports/")) {
			JSONObject report = new JSONObject(new String(body, StandardCharsets.UTF_8));
			reports.add(report);
			JSONArray upload = new JSONArray();
			JSONArray discard = new JSONArray();
			JSONArray images = report.getJSONObject("report").optJSONArray("brandSafety");
			for (int i = 0; images != null && i < images.length(); i++) {
				String hash = images.getJSONObject(i).optString("hash", null);
				if (hash != null && uploads.containsKey(hash)) {
					discard.put(hash);
				} else if (hash != null) {
					upload.put(new JSONObject().put("hash", hash).put("url", getUrl() + "/upload/" + hash)
							.put("fields", new JSONObject().put("key", "images/" + hash + ".png")));
				}
			}
			answer.put("brandSafety", new JSONObject().put("upload", upload).put("discard", discard));
			keep("report", "json", body, "report: events " + report.getJSONObject("report").getJSONArray("events")
					+ " images " + images);
		} else if (path.equals("/api/v1/reports/brandsafety")) {
			brandSafetyReports.add(new JSONObject(new String(body, StandardCharsets.UTF_8)));
			keep("brandsafety", "json", body, "brand-safety report: " + new String(body, StandardCharsets.UTF_8));
		} else if (path.equals("/api/v1/apps/creative_info/")) {
			Map<String, String> parts = multipart(body, contentType);
			creativeInfos.add(parts);
			keep("creative_info", "txt", body, "creative info: sdk " + parts.get("sdk") + " file " + parts.get("file"));
		} else if (path.startsWith("/upload/")) {
			Map<String, String> parts = multipart(body, contentType);
			uploads.put(path.substring("/upload/".length()), parts);
			keep("upload", "bin", body, "image upload: " + path + " fields " + parts.keySet());
		} else {
			throw new IllegalArgumentException("no such endpoint " + path);
		}
		return answer.toString();
	}

	/** The multipart form's parts by name; a file part's value is its content (ISO-8859-1). */
	static Map<String, String> multipart(byte[] body, String contentType) {
		int at = contentType.indexOf("boundary=");
		if (at < 0) {
			throw new IllegalArgumentException("not multipart: " + contentType);
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, String> parts = new LinkedHashMap<String, String>();
		for (String part : text.split("--" + contentType.substring(at + 9).trim())) {
			int headersEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(headersEnd + 4);
			parts.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
		}
		return parts;
	}

	private synchronized void keep(String kind, String extension, byte[] body, String line) throws IOException {
		Files.write(new File(dir, kind + "-" + (++received) + "." + extension).toPath(), body);
		System.out.println("  server received " + line);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		ReportServer server = new ReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("SafeDK stand-in server on " + server.getUrl() + " (Ctrl-C stops it)");
	}
}
