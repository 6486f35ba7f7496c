/*
 * Static AES helpers: random 16-byte key creation, encryption and decryption with the provider's
 * default AES transformation, and conversion between bytes and upper-case hex text, where each hex
 * helper reverses the other for even-length input.
 */
package com.welbevia.pg.lib.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    // 解密失败时返回null
    public static byte[] decrypt(byte[] cipherContent, byte[] keyBytes) {
        // Stays null when key setup, cipher setup or doFinal throws, for example on a wrong key
        // length or bad padding.
        byte[] originalContent = null;
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            originalContent = cipher.doFinal(cipherContent);
        } catch (Exception e) {
            // continue
        }
        return originalContent;
    }

    public static byte[] getRandomKey() {
        SecureRandom sr = new SecureRandom();
        // 16 random bytes give a 128-bit key, the length encrypt requires.
        byte[] key = new byte[16];
        sr.nextBytes(key);
        return key;
    }

    // 使用AES-128-ECB加密模式，key需要为16位。
    public static byte[] encrypt(byte[] content, byte[] keyBytes) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Stays null, with no exception, when the key is null or not exactly 16 bytes.
        byte[] encryptedText = null;
        // 判断Key是否正确
        if (keyBytes != null && keyBytes.length == 16) {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedText = cipher.doFinal(content);
        }
        return encryptedText;
    }

    public static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr == null) {
            return null;
        }
        int strLen = hexStr.length();
        if (strLen % 2 == 1) {
            return null;
        }
        byte[] result = new byte[strLen / 2];
        // Each pair of hex digits becomes one byte, e.g. "0aff" gives 0x0A then (byte) 0xFF, which
        // is -1; a non-hex character throws NumberFormatException.
        for (int i = 0; i != strLen / 2; i++) {
            result[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    public static String parseByte2HexStr(byte buf[]) {
        String hexStr = "";
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending, so -1 becomes "ff"
            // rather than "ffffffff"; single digits get a leading zero, so 10 becomes "0a".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hexStr += "0" + hex;
            } else {
                hexStr += hex;
            }
        }
        return hexStr.toUpperCase();
    }
}
