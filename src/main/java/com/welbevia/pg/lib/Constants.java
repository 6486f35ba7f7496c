/*
 * Groups two nested enums, one for network generation and one for encryption mode.
 */
package com.welbevia.pg.lib;

public final class Constants {

	/**
	 * 网络类型
	 */
	public static enum NetworkType {
		N2G, N3G, N4G, WIFI
	}

	/**
	 * 加密模式
	 */
	public static enum CipheringType {
		/**
		 * 不加密
		 */
		NO,
		/**
		 * 普通加密算法
		 */
		NORMAL,
		/**
		 * aes加密
		 */
		AES

	}
}
