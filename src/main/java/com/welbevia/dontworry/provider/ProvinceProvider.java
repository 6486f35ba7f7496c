package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the provinces paths of SqlLiteContentProvider.
 */
public class ProvinceProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/provinces");
}
