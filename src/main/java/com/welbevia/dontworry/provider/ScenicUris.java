package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the scenic paths of SqlLiteContentProvider.
 */
public class ScenicUris {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/scenic");
}
