package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the scenicdetail paths of SqlLiteContentProvider.
 */
public class ScenicDetailUris {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/scenicdetail");
}
