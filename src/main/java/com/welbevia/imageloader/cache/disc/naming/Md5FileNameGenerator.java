package com.welbevia.imageloader.cache.disc.naming;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 磁盘缓存的文件名生成器：图片地址的 MD5（十六进制）。
 */
public class Md5FileNameGenerator {

	/** 由图片地址得到缓存文件名 */
	public String generate(String imageUri) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(imageUri.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return String.valueOf(imageUri.hashCode());
		}
	}
}
