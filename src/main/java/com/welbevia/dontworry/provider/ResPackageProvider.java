package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the respackage paths of SqlLiteContentProvider.
 */
public class ResPackageProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/respackage");
}
