/*
 * Turns Base64 text holding gzip data back into a UTF-8 string. Null or empty input is returned
 * unchanged, and any failure returns null.
 */
package com.welbevia.dontworry.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtil {

	public static String decompress(String gzipStr) {
		String uncompressStr = gzipStr;
		if (gzipStr != null && gzipStr.length() > 0) {
			ByteArrayInputStream in = null;
			GZIPInputStream gzipInputStream = null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = null;
			try {
				// Flag 0 is Base64.DEFAULT; the decoded bytes then pass through a String before
				// the gzip stream reads them.
				b = Base64.decode(gzipStr, 0);
				String base64decodedstr = new String(b);
				try {
					// 将字符串按照ISO-8859-1编码规则转换为字节数组
					in = new ByteArrayInputStream(
							base64decodedstr.getBytes("ISO-8859-1"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 初始化解压缩流
				gzipInputStream = new GZIPInputStream(in);
				byte[] buffer = new byte[256];
				int offset = -1;
				// Copies in 256-byte chunks until read returns -1 at the end of the gzip data.
				while ((offset = gzipInputStream.read(buffer)) >= 0) {
					out.write(buffer, 0, offset);
				}
				uncompressStr = new String(out.toString("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
				uncompressStr = null;
			}

		}
		return uncompressStr;
	}

}
