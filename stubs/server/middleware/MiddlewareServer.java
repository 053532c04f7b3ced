/*
 * Stand-in for the IPTV middleware server, run on this machine. It answers the app's requests to
 * /api from the data folder: p=autoupdate (status "200" and the link of the update file when the
 * app's version v is older than update.properties holds), p=channelsList (channels/<package_id>.json,
 * with {host} made this server's address) and p=activate, a licence check that always refuses.
 * /files/<name> serves the update files of files/, with HTTP Range.
 * Start: java stubs/server/middleware/MiddlewareServer.java [port, 8080] [data folder, stubs/server/data]
 */
package middleware;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on the loopback address only and routes /api and /files/ to two handlers. API answers
 * and file errors go through send, which marks each body it writes as UTF-8 JSON, even the plain
 * "not found" text. In the query map a repeated key keeps its last value. Autoupdate compares
 * versions as whole numbers, so v=9 against version 10 offers the file. Ranges are cut at the
 * file's last byte: bytes=5-999 on a 10-byte file sends bytes 5-9 with 206, and a start past the
 * end gives 416.
 */
public class MiddlewareServer {
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
	private final HttpServer server;
	private final Path data;

	public MiddlewareServer(int port, Path data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api", this::api);
		server.createContext("/files/", this::file);
	}

	/** Starts serving; returns the port. */
	public int start() {
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = new MiddlewareServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Paths.get(args.length > 1 ? args[1] : "stubs/server/data")).start();
		System.out.println("middleware stand-in on http://127.0.0.1:" + port + "/api");
	}

	private void api(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
		String p = query.getOrDefault("p", "");
		if (p.equals("autoupdate") && !query.getOrDefault("cus", "").isEmpty() && !query.getOrDefault("t", "").isEmpty()
				&& query.getOrDefault("v", "").matches("\\d+")) {
			Properties update = new Properties();
			try (Reader reader = Files.newBufferedReader(data.resolve("update.properties"))) {
				update.load(reader);
			}
			boolean newer = Integer.parseInt(query.get("v")) < Integer.parseInt(update.getProperty("version"));
			send(exchange, 200, newer ? "{\"status\":\"200\",\"link\":\"" + host + "/files/" + update.getProperty("file") + "\"}"
					: "{\"status\":\"304\",\"msg\":\"no newer version\"}");
		} else if (p.equals("channelsList")) {
			String id = query.getOrDefault("package_id", "");
			Path lineup = data.resolve("channels").resolve(id + ".json");
			send(exchange, 200, id.matches("\\w+") && Files.isRegularFile(lineup)
					? Files.readString(lineup).replace("{host}", host) : "{\"status\":\"404\",\"msg\":\"unknown package\"}");
		} else if (p.equals("activate")) {
			send(exchange, 200, "{\"status\":\"403\",\"msg\":\"The activation code was refused\"}");
		} else {
			send(exchange, 400, "{\"status\":\"400\",\"msg\":\"bad request\"}");
		}
	}

	private void file(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		Path file = data.resolve("files").resolve(name);
		if (!name.matches("\\w[\\w.-]*") || !Files.isRegularFile(file)) {
			send(exchange, 404, "not found");
			return;
		}
		byte[] bytes = Files.readAllBytes(file);
		int start = 0;
		int end = bytes.length - 1;
		int status = 200;
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher matcher = RANGE.matcher(range == null ? "" : range);
		if (matcher.matches()) {
			start = Integer.parseInt(matcher.group(1));
			end = matcher.group(2).isEmpty() ? end : Math.min(end, Integer.parseInt(matcher.group(2)));
			if (start > end) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
				send(exchange, 416, "");
				return;
			}
			status = 206;
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length);
		}
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (exchange.getRequestMethod().equals("HEAD")) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(end - start + 1));
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(status, end - start + 1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes, start, end - start + 1);
		}
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
