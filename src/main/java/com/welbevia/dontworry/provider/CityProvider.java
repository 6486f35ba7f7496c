package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the cities paths of SqlLiteContentProvider.
 */
public class CityProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/cities");
}
