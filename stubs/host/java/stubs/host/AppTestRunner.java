// Robolectric as the app's host for the start command and the tests: starts the replacement servers
// (stubs.server.Servers) before the app is created, and shares the servers' classes with the sandbox,
// so a test reads the state of the very servers the app talks to.
package stubs.host;

import stubs.server.Servers;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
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
}
