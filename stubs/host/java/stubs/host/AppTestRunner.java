// Robolectric as the app's host for the start command and the tests: starts the replacement servers
// (stubs.server.Servers) before the app is created, and shares the servers' classes with the sandbox,
// so a test reads the state of the very servers the app talks to. Binding SnifferService (the tour
// screen) gets the service, created at its first binding as BIND_AUTO_CREATE does on a device
// (Robolectric alone hands its connections a null binder).
package stubs.host;

import stubs.server.Servers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welbevia.dontworry.service.SnifferBinder;
import com.welbevia.dontworry.service.SnifferService;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		Servers.start();
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("stubs.server")
				.build();
	}

	@Override
	protected Class<? extends TestLifecycle> getTestLifecycleClass() {
		return BoundServices.class;
	}

	public static class BoundServices extends DefaultTestLifecycle {
		@Override
		public void beforeTest(Method method) {
			Application app = RuntimeEnvironment.getApplication();
			final Intent intent = new Intent(app, SnifferService.class);
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
					new SnifferBinder(null) {
						private SnifferService created;

						/** the service is created when first bound, not before the test (nor runs the main looper) */
						@Override
						public SnifferService getService() {
							if (created == null) {
								created = Robolectric.buildService(SnifferService.class, intent).get();
								created.onCreate();
							}
							return created;
						}
					});
		}
	}
}
