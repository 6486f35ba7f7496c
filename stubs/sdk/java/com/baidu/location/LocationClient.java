// Stand-in for the Baidu location SDK's LocationClient (not available here): the device's position.
// Its fix is the setting "baidu.location" ("latitude,longitude,city") of assets/servers.properties,
// which the System property cityservice.server.baidu.location overrides (as the servers are pointed);
// setLocation hands over a new fix, delivered to every started client as a moving device would.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
	static final String SETTING = "baidu.location";

	/** The latest fix of the device, shared by all clients; null when the setting names none. */
	private static BDLocation lastLocation;
	/** the application the clients belong to: a new one (a new process) reads the setting again */
	private static Context application;
	private static final List<LocationClient> started = new ArrayList<LocationClient>();

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;

	public LocationClient(Context context) {
		this.context = context;
		Context app = context.getApplicationContext();
		if (app != application) {
			application = app;
			started.clear();
			lastLocation = fixOf(setting(context));
		}
	}

	private static String setting(Context context) {
		Properties settings = new Properties();
		try {
			InputStream in = context.getAssets().open("servers.properties");
			try {
				settings.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// no settings file: only the System property can name a fix
		}
		return System.getProperty("cityservice.server." + SETTING, settings.getProperty(SETTING));
	}

	/** "latitude,longitude,city" -> a fix; null for none or a malformed value */
	private static BDLocation fixOf(String value) {
		if (value == null) {
			return null;
		}
		String[] parts = value.split(",", 3);
		try {
			BDLocation location = new BDLocation();
			location.setLatitude(Double.parseDouble(parts[0].trim()));
			location.setLongitude(Double.parseDouble(parts[1].trim()));
			location.setCity(parts.length > 2 ? parts[2].trim() : null);
			return location;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** For a location source (a test, the start command): the device's new fix, sent to every started client. */
	public static void setLocation(BDLocation location) {
		lastLocation = location;
		for (LocationClient client : new ArrayList<LocationClient>(started)) {
			client.deliver();
		}
	}

	/** the device's current fix, null if none (static here: the POI search stand-in measures from it) */
	public static BDLocation getLastKnownLocation() {
		return lastLocation;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started.contains(this);
	}

	public void start() {
		if (!isStarted()) {
			started.add(this);
		}
		deliver();
	}

	public void stop() {
		started.remove(this);
	}

	/** the fix reaches the listeners later on the main thread, as from the location service */
	private void deliver() {
		final BDLocation location = lastLocation;
		if (location == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!isStarted()) {
					return;
				}
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
	}
}
