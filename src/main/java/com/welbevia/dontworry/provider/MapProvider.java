package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the maps paths of SqlLiteContentProvider.
 */
public class MapProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/maps");
}
