/*
 * Static checks and conversions for input strings: regex validation of user names, passwords,
 * 11-digit phone numbers and email addresses, blank tests, a digit test, a first-letter test, and
 * joining or splitting comma-separated lists.
 */
package com.welbevia.pg.lib.util;

/**
 *
 *         String 操作常用类
 *
 */
public final class StringUtil {

	/**
	 * String.matches requires the whole input to match, so the length bounds are absolute; e.g.
	 * "Test-user" (9 chars) passes.
	 */
	private final static String MATCH_USER_NAME = "[a-zA-Z0-9.@_-]{5,30}$";
	private final static String MATCH_PD = "[a-zA-Z0-9~!@#$%^&*_-]{6,14}$";
    private final static String MATCH_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,45}$";
    
    /** 验证密码正则表达式，长度在6~14，数字字母 */
    public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]{6,14}$";
	/**
	 * 验证用户名规则：5~30位的数字字母（不区分大小写）或.@_-
	 */
	public static boolean validateUserName(String data) {
		// Blank means null or only whitespace after trimming, so a whitespace-only name is
		// rejected before the regex runs.
		if (isEmptyStr(data)) {
			return false;
		}
		return data.matches(MATCH_USER_NAME);
	}

	public static void main(String[] args) {
		System.out.println(validateUserName("Test-user"));
	}
	/**
	 * 验证密码规则：6~14位的数字字母（不区分大小写）
	 */
	public static boolean validatePassword(String data) {
		if (isEmptyStr(data)) {
			return false;
		}
		 return data.matches(REGEX_PASSWORD);
	}

	public static boolean isEmptyStr(String str) {
		if (str == null) {
			return true;
		}
		if (str.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断字符串是否全部为数字
	 */
	public static boolean isNumeric(String str) {
		// Scans from the end; an empty string has no chars and returns true.
		int i = str.length();
		while (--i >= 0) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	/**
	 * 判断字符串首字符是否为字母
	 */
	public static boolean isChar(String str) {
		// Requires a non-empty string, and only ASCII letters count.
		char i = str.charAt(0);
		if((i>='a'&&i<='z')||(i>='A'&&i<='Z')){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * 验证手机号码规则：11位数字组成
	 */
	public static boolean isCellphoneNum(String data) {
		// Null becomes "" and so fails the 11-digit match.
		return nullToEmptyStr(data).matches("[0-9]{11}$");
	}

	/**
	 * 空字符串
	 */
	public static String nullToEmptyStr(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 电子邮件验证
	 */
	public static boolean isEmail(String str) {
		str = nullToEmptyStr(str);
		// An extra cap of under 45 characters applies on top of the regex.
		return str.matches(MATCH_EMAIL) && str.length() < 45;
	}

	/**
	 * 字符数组转换成String
	 */
	public static String arrayToString(String[] strs) {
		// A null or empty array gives null rather than "".
		if (strs == null || strs.length == 0) {
			return null;
		}

		StringBuilder str = new StringBuilder();

		for (String s : strs) {
			// A null element is appended as "null"; e.g. {"a","b"} gives "a,b," before the
			// trailing comma is removed.
			str.append(s + ",");
		}

		String result = str.toString();
		// 去掉末尾的逗号
		result = result.substring(0, result.length() - 1);

		return result;
	}

	/**
	 * String转换成字符数组
	 */
	public static String[] stringToArray(String string) {
		// split drops trailing empty parts, e.g. "a,," gives ["a"].
		return string == null ? null : string.split(",");
	}

}
