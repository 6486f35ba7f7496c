package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the sloganMediums paths of SqlLiteContentProvider.
 */
public class SloganMediumUris {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/sloganMediums");
}
