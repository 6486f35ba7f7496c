// Stand-in for the GIS SDK's message texts (the SDK's resource bundles are not available here).
package com.torrerio.data;

/**
 * Builds the text of an SDK error: the message key and the argument or method it concerns.
 * The bundle name only says which part of the SDK the key belongs to.
 */
public class MessageResource {
	public static String getString(String argument, String key, String bundle) {
		if (argument == null || argument.length() == 0) {
			return key;
		}
		return key + ": " + argument;
	}
}
