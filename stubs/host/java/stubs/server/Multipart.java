// The replacement servers' reading of the app's file uploads: a multipart/form-data POST body,
// split into its parts by name.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

	private Multipart() {
	}

	/** the parts of a multipart/form-data POST body by name, or null if it isn't one */
	static Map<String, byte[]> parts(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		int at = type == null || !"POST".equals(exchange.getRequestMethod()) ? -1 : type.indexOf("boundary=");
		if (at < 0) {
			return null;
		}
		String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] read = exchange.getRequestBody().readAllBytes();
		byte[] body = new byte[read.length + 2];
		body[0] = '\r';
		body[1] = '\n';
		System.arraycopy(read, 0, body, 2, read.length);
		Map<String, byte[]> parts = new LinkedHashMap<>();
		for (int start = indexOf(body, delimiter, 0); start >= 0;) {
			int from = start + delimiter.length + 2; // past the CRLF after the delimiter
			int next = indexOf(body, delimiter, from);
			if (next < 0) {
				break;
			}
			String part = new String(body, from, next - from, StandardCharsets.ISO_8859_1);
			int blank = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(blank < 0 ? "" : part.substring(0, blank));
			if (name.find()) {
				parts.put(name.group(1), Arrays.copyOfRange(body, from + blank + 4, next));
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
