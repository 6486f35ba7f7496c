/*
 * Makes random UUIDs as 32-character hex strings with the hyphens taken out, either one at a time
 * or as an array of a given size.
 */
package com.welbevia.dontworry.net.util;

import com.welbevia.dontworry.util.MessageUtils;

import java.util.UUID;

public class UUIDGenerator {

	/**
	 * 获得一个UUID
	 * 
	 * @return String UUID
	 */
	public static String getUUID() {
		// The canonical form is 8-4-4-4-12 characters. The substrings skip the hyphens at indexes
		// 8, 13, 18 and 23.
		String s = UUID.randomUUID().toString();
		// 去掉“-”符号
		return s.substring(0, 8) + s.substring(9, 13) + s.substring(14, 18)
				+ s.substring(19, 23) + s.substring(24);
	}

	/**
	 * 获得指定数目的UUID
	 * 
	 * @param number
	 *            int 需要获得的UUID数量
	 * @return String[] UUID数组
	 */
	public static String[] getUUID(int number) {
		// A count of zero or less returns null, not an empty array.
		if (number < 1) {
			return null;
		}
		String[] ss = new String[number];
		for (int i = 0; i < number; i++) {
			ss[i] = getUUID();
		}
		return ss;
	}

	public static void main(String[] args) {
		// Makes ten ids and logs each one.
		String[] ss = getUUID(10);
		for (int i = 0; i < ss.length; i++) {
			MessageUtils.logVerbose("DownloadEngine", ss[i]);

		}
	}
}
