/*
 * Loads the server table from the assets properties file, then fixes apiHost and the cache
 * directory. load must run before getCacheDirectory, because cacheDir is null until then.
 * resolveUrl turns a server-relative path into an absolute URL on apiHost. serverUrl replaces the
 * scheme and host of a full URL with the target the table gives for that host.
 */
package com.welbevia.dontworry;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址与本地缓存路径。服务器所在位置由 assets/servers.properties 给出，
 * 系统属性 cityservice.server.&lt;key&gt; 可覆盖其中一行。
 */
public class AppPaths {

	private static final String SETTINGS = "servers.properties";
	private static final String OVERRIDE = "cityservice.server.";
	private static final Properties servers = new Properties();

	/** 应用服务器的主机名（调用者自己加上 http:// 与端口） */
	public static String apiHost = "app.cityservice.example";

	private static File cacheDir;

	/** 读入服务器设置，在 ApplicationContext.onCreate 中调用 */
	static void load(Context context) {
		try {
			InputStream in = context.getAssets().open(SETTINGS);
			try {
				servers.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// An unreadable file leaves the table empty, so every setting keeps its default.
			e.printStackTrace();
		}
		apiHost = setting("apiHost", apiHost);
		File external = Environment.getExternalStorageDirectory();
		File base = external != null && external.canWrite() ? external : context.getFilesDir();
		cacheDir = new File(base, "cityservice/cache");
	}

	private static String setting(String key, String def) {
		// A system property wins over the file, and the file wins over def.
		return System.getProperty(OVERRIDE + key, servers.getProperty(key, def));
	}

	/** 缓存目录（load 时选定：可写的外部存储，否则应用的 files 目录） */
	public static String getCacheDirectory() {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir.getAbsolutePath();
	}

	/** 服务器返回的相对路径转为完整地址；null 或空串返回 null */
	public static String resolveUrl(String path) {
		if (path == null || path.trim().length() == 0) {
			return null;
		}
		path = path.trim();
		if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://")) {
			return path;
		}
		return "http://" + apiHost + (path.startsWith("/") ? "" : "/") + path;
	}

	/** 把代码中写明的服务器地址换成设置里给出的位置 */
	public static String serverUrl(String url) {
		if (url == null) {
			return null;
		}
		int schemeEnd = url.indexOf("://");
		if (schemeEnd < 0) {
			return url;
		}
		int start = schemeEnd + 3;
		int end = start;
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
			end++;
		}
		String authority = url.substring(start, end);
		int colon = authority.indexOf(':');
		String host = colon < 0 ? authority : authority.substring(0, colon);
		String target = setting(authority, null);
		// An authority with a port falls back to its bare host only when the port is 80 or 443, so
		// "old:80" can match "old" but "old:8080" cannot.
		if (target == null && (colon < 0 || authority.endsWith(":80") || authority.endsWith(":443"))) {
			target = setting(host, null);
		}
		if (target == null || target.equals(authority)) {
			return url;
		}
		String prefix = target.contains("://") ? target : url.substring(0, start) + target;
		return prefix + url.substring(end);
	}
}
