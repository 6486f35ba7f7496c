// Stand-in for Android's location service (LocationManager) under Robolectric, whose own shadow refuses
// the old GpsStatus calls on SDK 35 whatever the app targets: they work for the app's target (22).
package stubs.host.shadows;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The location service with the platform's rule for the old GpsStatus calls: they are refused only
 * to apps that target Android 12 (S) or later, so an app of an older target gets its GpsStatus
 * listeners called and reads the satellites of the last reported GNSS status.
 */
@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {
	private final List<GpsStatus.Listener> gpsListeners = new ArrayList<GpsStatus.Listener>();
	private GnssStatus lastStatus;

	private static void checkTarget() {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R) {
			throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
		}
	}

	@Implementation
	@Override
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		checkTarget();
		return gpsListeners.add(listener);
	}

	@Implementation
	@Override
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		checkTarget();
		gpsListeners.remove(listener);
	}

	@Implementation
	protected GpsStatus getGpsStatus(GpsStatus status) throws ReflectiveOperationException {
		checkTarget();
		if (lastStatus == null) {
			return status;
		}
		Method create = GpsStatus.class.getDeclaredMethod("create", GnssStatus.class, int.class);
		create.setAccessible(true);
		return (GpsStatus) create.invoke(null, lastStatus, 0);
	}

	@Override
	public void simulateGnssStatus(GnssStatus status) {
		lastStatus = status;
		super.simulateGnssStatus(status);
		for (GpsStatus.Listener listener : new ArrayList<GpsStatus.Listener>(gpsListeners)) {
			listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
		}
	}
}
