// Stand-in for the GIS SDK's licence check (com.torrerio.data.Environment.isLicenseValid; the engine and
// its licence are not available here) under Robolectric: no licence unless a test grants one.
package stubs.host.shadows;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Licence state of the GIS engine (com.torrerio.data.Environment) for the tests: none, as in the
 * program, until a test's own call grants it; the grant holds for that test's application only.
 */
@Implements(className = "com.torrerio.data.Environment")
public class ShadowEnvironment {
	private static Application licensed;

	/** A test's own call: the engine works as under a valid licence. */
	public static void grantLicence() {
		licensed = RuntimeEnvironment.getApplication();
	}

	@Implementation
	public static boolean isLicenseValid() {
		return licensed != null && licensed == RuntimeEnvironment.getApplication();
	}
}
