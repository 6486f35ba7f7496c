/*
 * Namespace for the WifiCipherType enum; the class has no other members.
 */
package com.welbevia.dontworry.util;

public class WifiConnecter {

	// 定义几种加密方式，一种是WEP，一种是WPA，还有没有密码的情况
	public enum WifiCipherType {
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS
	}

}
