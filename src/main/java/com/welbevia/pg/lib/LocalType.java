/*
 * Parses a locale string and falls back to ZH for null or for anything other than "en" in any
 * letter case.
 */
package com.welbevia.pg.lib;

public enum LocalType {
	ZH, EN;

	public static LocalType convert2Local(String str) {
		if (str == null) {
			return ZH;
		}
		return EN.name().equals(str.toUpperCase()) ? EN : ZH;

	}
}
