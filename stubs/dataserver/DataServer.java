/*
 * Stand-in for the maker's voice-data server, which can't be had: it serves stubs/dataserver/data.zip
 * (the resource file that res/xml/download.xml names, zipped) over HTTP on this machine, at the
 * address that download.xml gives, with Content-Length and byte ranges so that a partial download
 * continues. Start it from the project's root: java stubs/dataserver/DataServer.java
 */
package dataserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataServer {
	private final HttpServer server;

	public DataServer() throws IOException {
		Matcher url = Pattern.compile("url=\"([^\"]+)\"").matcher(Files.readString(Path.of("src/main/res/xml/download.xml")));
		url.find();
		URI address = URI.create(url.group(1));
		byte[] zip = Files.readAllBytes(Path.of("stubs/dataserver/data.zip"));

		server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
		server.createContext(address.getPath(), exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = 0;
			if (range != null && range.matches("bytes=\\d+-")) {
				from = Integer.parseInt(range.substring(6, range.length() - 1));
			}
			if (from >= zip.length) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + zip.length);
				exchange.sendResponseHeaders(416, -1);
			} else {
				if (from > 0) {
					exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (zip.length - 1) + "/" + zip.length);
				}
				exchange.sendResponseHeaders(from > 0 ? 206 : 200, zip.length - from);
				try (OutputStream body = exchange.getResponseBody()) {
					body.write(zip, from, zip.length - from);
				}
			}
			exchange.close();
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new DataServer().start();
		System.out.println("Serving the voice data; stop with Ctrl+C");
	}
}
