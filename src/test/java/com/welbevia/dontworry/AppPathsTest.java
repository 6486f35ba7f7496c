package com.welbevia.dontworry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.host.AppTestRunner;

/** Where the app's requests go: the settings file, its overrides, and server-relative paths. */
@RunWith(AppTestRunner.class)
public class AppPathsTest {

	@Test
	public void serverUrlsFollowTheSettings() {
		String app = System.getProperty("cityservice.server.app.cityservice.example");
		assertEquals(app + "/o2o/appRequest.action?x=1",
				AppPaths.serverUrl("http://app.cityservice.example:80/o2o/appRequest.action?x=1"));
		// a line of servers.properties that names a port, not overridden: unchanged
		String shop = "http://203.0.113.10:8082/mobile/index.php?act=goods";
		String shopServer = System.clearProperty("cityservice.server.203.0.113.10:8082"); // the replacement's, put back below
		try {
			assertEquals(shop, AppPaths.serverUrl(shop));
			System.setProperty("cityservice.server.203.0.113.10:8082", "127.0.0.1:9");
			assertEquals("http://127.0.0.1:9/mobile/index.php?act=goods", AppPaths.serverUrl(shop));
			// the port is part of the key: another port of that host is another server
			assertEquals("http://203.0.113.10:8083/a", AppPaths.serverUrl("http://203.0.113.10:8083/a"));
		} finally {
			System.setProperty("cityservice.server.203.0.113.10:8082", shopServer);
		}
		assertEquals("http://unknown.example/a", AppPaths.serverUrl("http://unknown.example/a"));
	}

	@Test
	public void serverPathsResolveAgainstTheAppServer() {
		assertNull(AppPaths.resolveUrl(null));
		assertNull(AppPaths.resolveUrl(" "));
		assertEquals("http://app.cityservice.example/images/a.png", AppPaths.resolveUrl("/images/a.png"));
		assertEquals("http://app.cityservice.example/images/a.png", AppPaths.resolveUrl("images/a.png"));
		assertEquals("https://x.example/b.png", AppPaths.resolveUrl("https://x.example/b.png"));
	}
}
