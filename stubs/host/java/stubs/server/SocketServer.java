// Replacement for the app's binary socket server (SocketClient, TestClient: api.example:8000; Connect and
// SocketUtils: AppPaths.apiHost:8000), run on 127.0.0.1. It hands out session ids ({'action':'getSessionID'}
// in XorCipher text ending in "\n"; other actions in such a line, or in plain text, as Connect sends them,
// are answered in XorCipher text),
// reads frames (int session id, byte CipheringType, int length, body), deciphers them (NO, NORMAL =
// XorCipher, AES with the session's key), passes the request JSON to the replacement app server
// (its /o2o/appRequest.action actions answer it) and frames the reply the same way. An AES frame that
// the session's key can't read is the key swap: Request{swapKey, data = the client's random key},
// encrypted with the public key that ships as RsaCipher's PUBLIC_KEY; it is read with the private
// half (data/socket/PRIVATE_KEY) and answered, encrypted with the client's key, by a new session key.
// SocketUtils' older swap (the same public key, as the asset public_key): 0x01 + length + the RSA-encrypted random key, answered 0x02 + length + a
// 32-byte session + the new key AES-encrypted with it; then 0x03 + length + session + AES request,
// answered 0x04 + length + AES reply.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbevia.pg.lib.crypto.AesCipher;
import com.welbevia.pg.lib.crypto.RsaCipher;
import com.welbevia.pg.lib.crypto.XorCipher;
import com.welbevia.pg.lib.gson.GsonFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

public class SocketServer {

	private static final int NO = 0, NORMAL = 1, AES = 2; // CipheringType ordinals
	private static final byte XOR_OPEN_BRACE = (byte) ('{' ^ 0xC9);

	private final Gson gson = GsonFactory.getGsonInstance();
	private final ServerSocket listener;
	private final String appUrl;
	private final Key privateKey;
	private final AtomicInteger nextSession = new AtomicInteger(1);
	private final Map<Integer, byte[]> sessionKeys = new ConcurrentHashMap<>(); // issued session id -> AES key (empty: none yet)
	private final Map<String, byte[]> utilKeys = new ConcurrentHashMap<>(); // SocketUtils' session (Base64) -> AES key

	/** listens on 127.0.0.1:port (0: a free port), answering through the app server at appUrl */
	public SocketServer(int port, String appUrl) throws IOException, ClassNotFoundException {
		this.appUrl = appUrl;
		privateKey = RsaCipher.loadKey(new FileInputStream(new File(Servers.DATA_DIR, "socket/PRIVATE_KEY")));
		listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(this::accept, "socket-server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int port() {
		return listener.getLocalPort();
	}

	private void accept() {
		while (true) {
			try {
				Socket socket = listener.accept();
				Thread t = new Thread(() -> serve(socket), "socket-connection");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			BufferedInputStream buffered = new BufferedInputStream(s.getInputStream());
			DataInputStream in = new DataInputStream(buffered);
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			buffered.mark(1);
			byte first = in.readByte();
			buffered.reset();
			if (first == XOR_OPEN_BRACE || first == '{') { // a line, not framed: the session request or Connect's
				String line = first == '{' ? new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine()
						: XorCipher.decrypt(in).trim();
				String action = JsonParser.parseString(line).getAsJsonObject().get("action").getAsString();
				String reply;
				if ("getSessionID".equals(action)) {
					int id = nextSession.getAndIncrement();
					sessionKeys.put(id, new byte[0]);
					reply = "{\"status\":\"ok\",\"data\":" + id + "}";
				} else {
					reply = answer(line);
				}
				out.write(XorCipher.encrypt((reply + "\n").getBytes(StandardCharsets.UTF_8)));
				out.flush();
				return;
			}
			if (first == 0x01 || first == 0x03) { // SocketUtils
				in.readByte();
				byte[] body = new byte[in.readInt()];
				byte[] session = new byte[32];
				if (first == 0x03) {
					in.readFully(session);
				}
				in.readFully(body);
				if (first == 0x01) {
					Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
					rsa.init(Cipher.DECRYPT_MODE, privateKey);
					byte[] key = AesCipher.getRandomKey();
					new SecureRandom().nextBytes(session);
					utilKeys.put(Base64.getEncoder().encodeToString(session), key);
					byte[] sealed = AesCipher.encrypt(key, rsa.doFinal(body));
					out.write(0x02);
					out.writeInt(sealed.length);
					out.write(session);
					out.write(sealed);
				} else {
					byte[] key = utilKeys.get(Base64.getEncoder().encodeToString(session));
					byte[] reply = AesCipher.encrypt(answer(new String(AesCipher.decrypt(body, key), StandardCharsets.UTF_8).trim())
							.getBytes(StandardCharsets.UTF_8), key);
					out.write(0x04);
					out.writeInt(reply.length);
					out.write(reply);
				}
				out.flush();
				return;
			}
			int session = in.readInt();
			int cipher = in.readByte();
			byte[] body = new byte[in.readInt()];
			in.readFully(body);
			byte[] key = sessionKeys.get(session);
			String reply;
			if (key == null) {
				reply = "{\"status\":\"failed\",\"message\":\"unknown session " + session + "\"}";
			} else if (cipher == AES) {
				byte[] request = AesCipher.decrypt(body, key);
				if (request == null) {
					swapKey(session, body, out);
					return;
				}
				reply = answer(new String(request, StandardCharsets.UTF_8));
			} else {
				reply = answer(cipher == NORMAL ? XorCipher.decrypt(body) : new String(body, StandardCharsets.UTF_8));
			}
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			frame(out, cipher == AES ? AesCipher.encrypt(bytes, key) : cipher == NORMAL ? XorCipher.encrypt(bytes) : bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void frame(DataOutputStream out, byte[] body) throws IOException {
		out.writeInt(body.length);
		out.write(body);
		out.flush();
	}

	/** the client's random key comes RSA-encrypted; a new session key goes back AES-encrypted with it */
	private void swapKey(int session, byte[] body, DataOutputStream out) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, privateKey);
		JsonObject request = JsonParser.parseString(new String(rsa.doFinal(body), StandardCharsets.UTF_8)).getAsJsonObject();
		byte[] clientKey = gson.fromJson(request.get("data"), byte[].class);
		JsonObject reply = new JsonObject();
		if ("swapKey".equals(request.get("action").getAsString())) {
			byte[] sessionKey = AesCipher.getRandomKey();
			sessionKeys.put(session, sessionKey);
			reply.addProperty("status", "ok");
			reply.add("data", gson.toJsonTree(sessionKey));
		} else {
			reply.addProperty("status", "failed");
			reply.addProperty("message", "swapKey expected");
		}
		frame(out, AesCipher.encrypt(reply.toString().getBytes(StandardCharsets.UTF_8), clientKey));
	}

	/** the request JSON {action, data} answered by the replacement app server's actions */
	private String answer(String request) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL(appUrl + "/o2o/appRequest.action").openConnection();
		http.setRequestMethod("POST");
		http.setDoOutput(true);
		try (OutputStream body = http.getOutputStream()) {
			body.write(request.getBytes(StandardCharsets.UTF_8));
		}
		return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Runs the replacement servers and this one on 127.0.0.1:8000 until the process is stopped. */
	public static void main(String[] args) throws Exception {
		Servers.start();
		SocketServer server = new SocketServer(8000, Servers.app().url());
		System.out.println("socket server: 127.0.0.1:" + server.port() + ", app server: " + Servers.app().url());
		Thread.currentThread().join();
	}
}
