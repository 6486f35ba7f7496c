// Stand-in for the GIS SDK's mapping message texts (the SDK's resource bundles are not available here).
package com.torrerio.mapping;

import com.torrerio.data.MessageResource;

/**
 * Builds the text of an error of the mapping part: the message key and the argument or method it concerns.
 */
public class MappingResources {
	public static String getMessage(String argument, String key, String bundle) {
		return MessageResource.getString(argument, key, bundle);
	}
}
