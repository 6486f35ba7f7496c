// The GIS SDK's resource loader: views and drawables come from the app's own resources.
package com.torrerio.mapping;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ResourceLoader {
	/** Whether the SDK's views come from the resource pack rather than from the app. */
	public static boolean useMapJar = false;
	private static String mapJarPath;

	/** Remembers the path of the resource pack; without the pack the app's resources are used. */
	public static void loadMapJar(String path) {
		mapJarPath = path;
	}

	public static View loadView(Context context, int layoutId, ViewGroup root) {
		return LayoutInflater.from(context).inflate(layoutId, root);
	}

	public static Resources getResources(Context context) {
		return context.getResources();
	}
}
