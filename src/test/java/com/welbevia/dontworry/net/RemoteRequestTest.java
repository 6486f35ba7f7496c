/*
 * Tests the server client's failure paths through one call, the city id lookup by name. Reply
 * records whichever callback fires, and askCityId builds the request, sends it and polls until one
 * of Reply's two fields is set. One test counts how often the local server received the action for
 * a name it fails; the other points the server address property at a closed port, expects a failed
 * response with a message, and expects a normal answer once the address is restored.
 */
package com.welbevia.dontworry.net;

import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.welbevia.app.lib.net.Response;
import com.welbevia.dontworry.ApplicationContext;
import com.welbevia.dontworry.net.remote.RemoteRequest;
import com.welbevia.dontworry.net.remote.RemoteResponse;
import com.welbevia.pg.lib.base.request.city.CityReq;

import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.host.AppTestRunner;
import stubs.server.Servers;

/** The server client's failure paths: a refused action is sent three times, a dead server fails softly. */
@RunWith(AppTestRunner.class)
public class RemoteRequestTest {

	/**
	 * Both fields start null, so a non-null field shows which path ran; each holds the last
	 * response its callback got.
	 */
	static class Reply implements RemoteResponse {
		Response<?> ok, failed;

		@Override
		public void onResponse(Response<?> response) {
			ok = response;
		}

		@Override
		public void onFailure(Response<?> response) {
			failed = response;
		}
	}

	/**
	 * Waits by idling the main looper, so callbacks posted there run; until() fails the test after
	 * its 15-second limit.
	 */
	private static Reply askCityId(String name) throws Exception {
		final Reply reply = new Reply();
		CityReq req = new CityReq();
		req.setCityName(name);
		RemoteRequest.getCityIdByName(req, reply);
		until("the reply", () -> reply.ok != null || reply.failed != null);
		return reply;
	}

	@Test
	public void aRefusedActionRunsThreeTimesThenFails() throws Exception {
		// the app looks up the city of the device's fix at start: let that lookup end first
		until("the app's own city lookup", () -> ApplicationContext.getInstance().getCityId() != 0);
		// The server's action log already holds the app's start-up lookups, so the count is taken
		// first and the request must add exactly three.
		int before = Collections.frequency(Servers.app().receivedActions(), "getCityIdByName");
		Reply reply = askCityId("火星");
		assertNull(reply.ok);
		assertEquals(Response.Status.failed, reply.failed.getStatus());
		assertEquals(before + 3, Collections.frequency(Servers.app().receivedActions(), "getCityIdByName"));
	}

	@Test
	public void anUnreachableServerGivesAFailedResponse() throws Exception {
		String key = "cityservice.server.app.cityservice.example";
		String server = System.getProperty(key);
		// Same closed-port trick: a port that was free a moment ago and now refuses connections.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		// Unlike the connectivity probe's host:port form, this property's value carries the http
		// scheme.
		System.setProperty(key, "http://127.0.0.1:" + closedPort);
		try {
			Reply reply = askCityId("杭州");
			assertEquals(Response.Status.failed, reply.failed.getStatus());
			assertNotNull(reply.failed.getMessage());
		} finally {
			System.setProperty(key, server);
		}
		// After restoring the address the same call succeeds, and the local server answers this
		// name with city id 401.
		assertEquals(Integer.valueOf(401), askCityId("杭州").ok.getData());
	}
}
