// Stand-in for the GIS SDK's Environment (it stands for the native engine, which is not available here).
package com.torrerio.data;

import android.content.Context;

/**
 * Paths of the SDK, its start-up and its licence. The stand-in keeps the paths; it draws with no OpenGL.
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

	/**
	 * Whether the engine works under a licence. The engine reads the licence file at the licence path
	 * and checks it with its own key; without a valid licence it opens no datasource, so no map shows.
	 * This stand-in has no key to check a file with: it takes none as valid.
	 */
	public static boolean isLicenseValid() {
		return false;
	}

	public static boolean isOpenGLMode() {
		return false;
	}
}
