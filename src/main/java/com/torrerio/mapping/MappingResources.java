// The GIS SDK's message texts.
package com.torrerio.mapping;

/**
 * Builds the text of an SDK error: the message key and the argument or method it concerns.
 * The bundle name only says which part of the SDK the key belongs to.
 */
public class MappingResources {
	public static String getMessage(String argument, String key, String bundle) {
		if (argument == null || argument.length() == 0) {
			return key;
		}
		return key + ": " + argument;
	}
}
