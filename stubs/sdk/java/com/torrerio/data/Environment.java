// Stand-in for the GIS SDK's Environment (it stands for the native engine, which is not available here).
package com.torrerio.data;

import android.content.Context;

/**
 * Paths of the SDK and its start-up. The stand-in keeps the paths; it draws with no OpenGL.
 */
public class Environment {
	private static String licensePath;
	private static String temporaryPath;
	private static String webCacheDirectory;
	private static Context context;

	public static void setLicensePath(String path) {
		licensePath = path;
	}

	public static void setTemporaryPath(String path) {
		temporaryPath = path;
	}

	public static void setWebCacheDirectory(String path) {
		webCacheDirectory = path;
	}

	public static void initialization(Context ctx) {
		context = ctx;
	}

	public static boolean isOpenGLMode() {
		return false;
	}
}
