package com.galdara.main.utils;

import java.util.regex.Pattern;

/**
 * 注册输入校验: mobile number and password.
 */
public class InputValidator {

	/** 11-digit mainland mobile number: 1, then 3-9, then 9 digits. */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public InputValidator() {
	}

	public boolean isPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/**
	 * 8 to 16 characters.
	 */
	public boolean isPasswordValid(String password) {
		return password != null && password.length() >= 8 && password.length() <= 16;
	}
}
