// Stand-in for the Umeng social SDK's Log (not available here): debug logging through android.util.Log.
package com.umeng.socialize.utils;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
