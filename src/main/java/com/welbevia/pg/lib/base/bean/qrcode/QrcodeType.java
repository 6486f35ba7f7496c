/*
 * Names QR code kinds with the nested enum and keeps a static map from each kind's ordinal to a
 * display label, filled once when the class loads.
 */
package com.welbevia.pg.lib.base.bean.qrcode;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码类型分类
 */
public class QrcodeType {
	// 枚举类，列出二维码类型
	public enum qrcode {
		USER, SIGN, SIGN_UP, DOWNLOAD_APP, EXHIBITION
	}

	// 二维码类型编码对应的名称
	public static Map<Object, String> qrcodeMap = new HashMap<Object, String>();

	static {
		// Keys are boxed ordinals, so get(qrcode.SIGN.ordinal()), which is get(1), finds a label
		// while get(qrcode.SIGN) does not.
		qrcodeMap.put(qrcode.USER.ordinal(), "用户门票");
		qrcodeMap.put(qrcode.SIGN.ordinal(), "用户签到");
		qrcodeMap.put(qrcode.SIGN_UP.ordinal(), "报名活动");
		qrcodeMap.put(qrcode.DOWNLOAD_APP.ordinal(), "下载APP");

	}

	public static void main(String[] args) {
		System.out.println(qrcode.USER);

	}

}
