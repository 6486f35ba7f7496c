package com.welbevia.pg.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbevia.pg.lib.Constants.CipheringType;

import org.junit.Test;

import stubs.server.Servers;
import stubs.server.SocketServer;

/** SocketClient (TestClient's client) against the replacement socket server, in each cipher. */
public class SocketProtocolTest {

	@Test
	public void requestsGoFramedAndCipheredAndTheAppServerAnswers() throws Exception {
		SocketServer server = new SocketServer(0, Servers.app().url());
		SocketClient client = SocketClient.getInstance("127.0.0.1", server.port());
		String request = "{\"action\":\"getCityIdByName\",\"data\":{\"cityName\":\"杭州\"}}";
		for (CipheringType cipher : new CipheringType[] { CipheringType.NORMAL, CipheringType.AES, CipheringType.NO }) {
			String reply = client.performRequest(request, cipher);
			assertTrue(cipher + ": " + reply, reply.contains("\"data\":401"));
		}
		assertTrue(client.getSessionID() > 0);
		assertEquals(-1, client.performRequest("{\"action\":\"nothing\"}").indexOf("\"ok\""));
	}
}
