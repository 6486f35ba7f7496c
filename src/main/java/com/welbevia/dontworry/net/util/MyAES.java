/*
 * Encrypts and decrypts with AES using a raw 16-byte key, and converts bytes to hex and back. Both
 * methods use the bare "AES" transformation, which leaves mode and padding to the provider, so
 * they match each other on the same device. Both return null when the key is not exactly 16 bytes.
 * decrypt also returns null on any cipher failure, while encrypt lets cipher errors go to the
 * caller.
 */
package com.welbevia.dontworry.net.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class MyAES {

	/*
	 * AES解密
	 */
	public static byte[] decrypt(byte[] src, byte[] key) {

		byte[] m_decrypt = null;

		// Only 128-bit keys are accepted; a null key or any other length skips decryption and
		// returns null.
		if (null != key && key.length == 16) {

			try {

				SecretKeySpec k = new SecretKeySpec(key, "AES");

				Cipher ut = Cipher.getInstance("AES");

				ut.init(Cipher.DECRYPT_MODE, k);

				m_decrypt = ut.doFinal(src);
			} catch (Exception e) {
				// A wrong key or corrupted data ends here, and the method returns null.
				Log.w("MyAES", "AES decrypt failed", e);
			}

		}

		return m_decrypt;

	}

	/*
	 * AES加密
	 */
	@SuppressLint("TrulyRandom")
	public static byte[] encrypt(byte[] src, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		byte[] m_encrypt = null;

		// A key of the wrong length returns null without an error, but cipher failures inside the
		// block are thrown.
		if (null != key && key.length == 16) {

			final SecretKeySpec k = new SecretKeySpec(key, "AES");

			final Cipher ut = Cipher.getInstance("AES");

			ut.init(Cipher.ENCRYPT_MODE, k);

			m_encrypt = ut.doFinal(src);

		}

		return m_encrypt;

	}

	/*
	 * byte[] to upper-case hex string
	 */
	public static String parseByte2HexStr(byte[] buf) {

		String m_string = "";

		for (int i = 0; i < buf.length; i++) {

			// The 0xFF mask makes a negative byte give two digits, not "ffffffff". Single digits
			// get a leading zero, so {0x0A, (byte) 0xFF} becomes "0AFF".
			String hex = Integer.toHexString(buf[i] & 0xFF);

			if (hex.length() == 1) {

				hex = '0' + hex;

			}

			m_string += hex;

		}

		return m_string.toUpperCase();

	}

	/*
	 * Hexstring to byte[]
	 */
	public static byte[] parseHexStr2Byte(String hexStr) {

		if (hexStr == null) {

			return null;

		}

		// An odd-length string is rejected with null. A character that is not hex makes parseInt
		// throw NumberFormatException.
		if (hexStr.length() % 2 == 1) {

			return null;

		}

		byte[] buf = new byte[hexStr.length() / 2];

		int m_len = hexStr.length() / 2;

		for (int i = 0; i != m_len; i++) {

			// Each pair is read as 0..255 and cast to a byte, so "FF" becomes -1.
			buf[i] = (byte) Integer.parseInt(

			hexStr.substring(2 * i, 2 * i + 2), 16);

		}

		return buf;

	}

}
