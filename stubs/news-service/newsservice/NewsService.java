/*
 * Stand-in for the app's SOAP news service and image hosts, which can't be had here. It serves
 * on 127.0.0.1 and the JVM's http proxy setting sends every host the app names to it. Each reply
 * is computed from the request and a content file: the system property "news.content" names it,
 * else stubs/news-service/sample-content.json.
 */
package newsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsService {
	private static NewsService shared;

	private final JSONObject content;
	private final HttpServer server;

	private NewsService(File contentFile) throws IOException, JSONException {
		content = new JSONObject(new String(Files.readAllBytes(contentFile.toPath()),
				StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the service once for this JVM and points the http proxy setting at it. */
	public static synchronized NewsService start() throws IOException, JSONException {
		if (shared == null) {
			shared = new NewsService(new File(System.getProperty("news.content",
					"stubs/news-service/sample-content.json")));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(shared.server.getAddress().getPort()));
		}
		return shared;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				soap(exchange);
			} else {
				image(exchange);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/**
	 * The body's first element names the operation and its children are the parameters. As an
	 * ASMX service does, the parameters bind only when that element is in the service's namespace,
	 * the one that the SOAPAction names before the operation; else the operation gets none.
	 */
	private void soap(HttpExchange exchange) throws IOException, XMLStreamException, JSONException {
		XMLStreamReader xml = XMLInputFactory.newFactory().createXMLStreamReader(
				exchange.getRequestBody());
		while (!(xml.isStartElement() && "Body".equals(xml.getLocalName()))) {
			xml.next();
		}
		xml.nextTag();
		String operation = xml.getLocalName();
		String namespace = xml.getNamespaceURI() == null ? "" : xml.getNamespaceURI();
		Map<String, String> parameters = new HashMap<String, String>();
		while (xml.nextTag() == XMLStreamReader.START_ELEMENT) {
			parameters.put(xml.getLocalName(), xml.getElementText());
		}
		String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction"));
		if (!action.replace("\"", "").equals(namespace + operation)) {
			parameters.clear();
		}

		JSONArray result = answer(operation, parameters);
		String body = result == null
				? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown operation "
						+ escape(operation) + "</faultstring></soap:Fault>"
				: "<" + operation + "Response xmlns=\"" + escape(namespace) + "\"><" + operation
						+ "Result>" + escape(result.toString()) + "</" + operation + "Result></"
						+ operation + "Response>";
		String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
		reply(exchange, result == null ? 500 : 200, "text/xml; charset=utf-8",
				envelope.getBytes(StandardCharsets.UTF_8));
	}

	/** The operation's JSON result, or null for an operation this service doesn't have. */
	private JSONArray answer(String operation, Map<String, String> parameters)
			throws JSONException {
		if ("GetContentText".equals(operation)) {
			JSONArray found = new JSONArray();
			Iterator<String> groups = content.keys();
			while (groups.hasNext() && found.length() == 0) {
				JSONArray items = content.getJSONArray(groups.next());
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.getJSONObject(i);
					if (item.optString("contentid").equals(parameters.get("contentid"))) {
						found.put(new JSONObject().put("ContentText", item.optString("ContentText")));
						break;
					}
				}
			}
			return found;
		}
		JSONArray items = content.optJSONArray(operation);
		if (items == null) {
			return null;
		}
		if ("GetFlashNews".equals(operation)) {
			return new JSONArray().put(new JSONObject().put("FlashNewsContent", items));
		}
		String category = parameters.get("category");
		if (category == null) {
			return items;
		}
		JSONArray inCategory = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			if (category.equals(items.getJSONObject(i).optString("category"))) {
				inCategory.put(items.getJSONObject(i));
			}
		}
		return inCategory;
	}

	/** A small PNG whose colour is made from the requested path. */
	private void image(HttpExchange exchange) throws IOException {
		BufferedImage picture = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
		int colour = exchange.getRequestURI().getPath().hashCode() | 0x404040;
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				picture.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		reply(exchange, 200, "image/png", png.toByteArray());
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		InputStream request = exchange.getRequestBody();
		while (request.read() != -1) {
			// the whole request is read before the reply goes out
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
