/*
 * Sends one city-id request through SocketClient under each cipher type, and then through each of
 * Connect's request methods. All of them go to a socket server on a free local port that forwards
 * to the app server, and each reply must carry 401. Connect finds the socket server through a
 * system property, which is set for the Connect calls and then restored.
 */
package com.welbevia.pg.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbevia.dontworry.net.Connect;
import com.welbevia.pg.lib.Constants.CipheringType;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.host.AppTestRunner;
import stubs.server.Servers;
import stubs.server.SocketServer;

/** SocketClient (TestClient's client), then Connect's ways, against the replacement socket server. */
@RunWith(AppTestRunner.class)
public class SocketProtocolTest {

	@Test
	public void requestsGoFramedAndCipheredAndTheAppServerAnswers() throws Exception {
		// Port 0 binds any free port; the server relays requests to the app server's URL.
		SocketServer server = new SocketServer(0, Servers.app().url());
		SocketClient client = SocketClient.getInstance("127.0.0.1", server.port());
		String request = "{\"action\":\"getCityIdByName\",\"data\":{\"cityName\":\"杭州\"}}";
		// The same request under each of the three cipher types must get the same answer back.
		for (CipheringType cipher : new CipheringType[] { CipheringType.NORMAL, CipheringType.AES, CipheringType.NO }) {
			String reply = client.performRequest(request, cipher);
			assertTrue(cipher + ": " + reply, reply.contains("\"data\":401"));
		}
		// After the requests, the client holds a session id above 0.
		assertTrue(client.getSessionID() > 0);
		// An unknown action gets a reply without "ok".
		assertEquals(-1, client.performRequest("{\"action\":\"nothing\"}").indexOf("\"ok\""));
		// Connect reads this property to find the socket server, so it is pointed at the local
		// port for the calls below.
		String probed = "cityservice.server.app.cityservice.example:8000", was = System.getProperty(probed);
		System.setProperty(probed, "127.0.0.1:" + server.port());
		try {
			for (int i = 0; i < 2; i++) { // the second AES request uses the key swapped by the first
				assertTrue(Connect.commWithAesCiphering(request).contains("\"data\":401"));
			}
			assertTrue(Connect.commWithSimpleCiphering(request).contains("\"data\":401"));
			// writeBytes sends one byte a char: a plain request must be ASCII
			assertTrue(Connect.commWithNoCiphering("{\"action\":\"getCityList\",\"data\":{}}").contains("provinceList"));
			assertTrue(Connect.performRequest(request).contains("\"data\":401"));
		} finally {
			// Restored in finally, so later tests see the original address.
			System.setProperty(probed, was);
		}
	}
}
