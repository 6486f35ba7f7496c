/*
 * Encodes and decodes bytes by XOR with one fixed byte, so applying it twice restores the input.
 * Both array methods change the passed array in place and return that same array. The stream
 * variant reads chunk by chunk until the stream ends or a chunk's last decoded byte is a newline.
 */
package com.welbevia.pg.lib.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class XorCipher {

    private static final byte securKey = (byte) 0xc9;

    private static XorCipher xorCrypto = new XorCipher();

    private XorCipher() { }

    public static XorCipher getInstance() {
        return xorCrypto;
    }

    // 数据异或解密
    public static String decrypt(InputStream socketBis) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int size = 2048;
        byte[] buffer = new byte[size];
        try {
            while (true) {
                // Reads at most 2048 bytes per pass; a newline earlier in the chunk does not stop
                // the loop, only one in its last byte does.
                int length = socketBis.read(buffer, 0, size);
                if (length == -1) {
                    break;
                } else if (length == 0) {
                    continue;
                }
                buffer = xorByte(buffer, 0, length);
                message.write(buffer, 0, length);
                if (length > 0 && buffer[length - 1] == 10) {
                    break;
                }
            }
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
        // Any trailing newline stays in the returned string.
        return message.toString("UTF-8");
    }

    public static String decrypt(byte[] data) throws UnsupportedEncodingException {
        data = xorByte(data, 0, data.length);
        return new String(data, "UTF-8");
    }

    private static byte[] xorByte(byte[] srcData, int beginIndex, int readLen) {
        for (int i = beginIndex; i < beginIndex + readLen; i++) {
            srcData[i] = (byte) (srcData[i] ^ (securKey & 0xFF));
        }
        return srcData;
    }

    // 数据异或加密
    public static byte[] encrypt(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ (securKey & 0xFF));
        }
        return data;
    }

}
