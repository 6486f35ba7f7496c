package org.welbevia.cityservice;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.welbevia.dontworry.util.GzipUtil;
import com.welbevia.pg.lib.util.CompressUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resources reach the app, and its own code runs on the Android classes. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

	@Test
	public void resourcesAndOwnCodeRun() throws Exception {
		assertEquals("城市服务", RuntimeEnvironment.getApplication().getString(R.string.app_name));
		// the getCityList reply form: base64 of the UTF-8 bytes of CompressUtil's gzip string
		String json = "{\"provinceList\":[{\"name\":\"浙江\"}]}";
		String wire = Base64.encodeToString(CompressUtil.compress(json).getBytes("UTF-8"), Base64.DEFAULT);
		assertEquals(json, GzipUtil.decompress(wire));
	}
}
