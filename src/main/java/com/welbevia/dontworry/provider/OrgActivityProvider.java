package com.welbevia.dontworry.provider;

import android.net.Uri;

/**
 * Base URI of the orgActivities paths of SqlLiteContentProvider.
 */
public class OrgActivityProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.welbevia.cityservice.provider/orgActivities");
}
