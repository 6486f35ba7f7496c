/*
 * Gzip-compresses strings into strings and back. compress encodes the text as UTF-8, gzips it and
 * maps each output byte to one char through ISO-8859-1. unCompress reverses that mapping to bytes,
 * gunzips them and decodes UTF-8. ISO-8859-1 maps all 256 byte values one-to-one onto chars, so
 * the binary data survives the round trip. Errors are printed and the result is null.
 */
package com.welbevia.pg.lib.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

//压缩解压算法
public class CompressUtil {
	/**
     * 压缩字符串
     */
    public static String compress(String str) {
        // Null and empty input come back unchanged.
        if (str == null || str.length() <= 0) {
            return str;
        }
        // 创建一个新的 byte 数组输出流
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        String retString = null;
        try {
            gzip = new GZIPOutputStream(byteOut);
            gzip.write(str.getBytes("UTF-8"));
            // Closing writes the gzip trailer; byteOut read before this would be incomplete.
            gzip.close();
            try {
                // Each byte becomes the char with the same code, 0 to 255.
                retString = byteOut.toString("ISO-8859-1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {

            e.printStackTrace();
        }

        return retString;
    }

    /**
     * 解压缩字符串
     *
     */
    public static String unCompress(String compressedStr) {
        if (compressedStr == null || compressedStr.length() <= 0) {
            return compressedStr;
        }
        // 创建一个新的 byte 数组输出流
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        // 创建一个 ByteArrayInputStream
        ByteArrayInputStream byteIn = null;
        GZIPInputStream ungzip;
        String decompressed = null;
        try {
            byteIn = new ByteArrayInputStream(
                    compressedStr.getBytes("ISO-8859-1"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ungzip = new GZIPInputStream(byteIn);
            // Any buffer size works because the loop reads until read returns -1.
            byte[] buf = new byte[compressedStr.length()];
            int num;
            while ((num = ungzip.read(buf)) >= 0) {
                byteOut.write(buf, 0, num);
            }
            decompressed = byteOut.toString("UTF-8");
        } catch (Exception e) {
            // Input that is not gzip data ends here, and null is returned.
            e.printStackTrace();
        }
        return decompressed;
    }
}
