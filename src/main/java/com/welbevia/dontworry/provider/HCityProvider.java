package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the h_cities paths of SqlLiteContentProvider.
 */
public class HCityProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/h_cities");
}
