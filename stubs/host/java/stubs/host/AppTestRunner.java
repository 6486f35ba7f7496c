// Robolectric as the app's host for the start command and the tests: starts the replacement servers
// (stubs.server.Servers) before the app is created, and shares the servers' classes with the sandbox,
// so a test reads the state of the very servers the app talks to. It gives every run what a device
// gives the app: bound services of the manifest run as on a device (Robolectric's
// robolectric.bindRealServices: created at the first bindService with BIND_AUTO_CREATE, the connection
// gets the binder of the service's own onBind, the last unbind runs its onDestroy; Robolectric alone
// hands connections a null binder), the media player takes any source the app hands it, and the media
// store is the stand-in DevicePhotos.
package stubs.host;

import stubs.server.Servers;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowMediaPlayer;

public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		Servers.start();
		System.setProperty("robolectric.bindRealServices", "true");
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("stubs.server")
				.build();
	}

	@Override
	protected Class<? extends TestLifecycle> getTestLifecycleClass() {
		return DeviceServices.class;
	}

	/** the media player and the media store, set again for each run (Robolectric resets them after one) */
	public static class DeviceServices extends DefaultTestLifecycle {
		@Override
		public void beforeTest(Method method) {
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
			DevicePhotos.install();
		}
	}
}
