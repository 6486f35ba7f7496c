package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the pois paths of SqlLiteContentProvider.
 */
public class MapPoiUris {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/pois");
}
