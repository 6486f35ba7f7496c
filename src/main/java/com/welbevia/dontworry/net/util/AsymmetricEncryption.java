/*
 * Wraps RSA with PKCS#1 v1.5 padding. publicEncode encrypts bytes with a key read from the app
 * asset "public_key", and privateDecode decrypts with a key read from the "private_key" asset.
 * Each call reads its key again through Java object deserialization, so each asset must hold a
 * serialized java.security.Key object. SocketUtils uses publicEncode to send its random handshake
 * key. Failures in asset loading, deserialization or the cipher all go straight to the caller.
 */
package com.welbevia.dontworry.net.util;

import android.annotation.SuppressLint;

import com.welbevia.dontworry.ApplicationContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AsymmetricEncryption {

	/**
	 * 公匙加密
	 * 
	 * @param request
	 * @return
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	@SuppressLint("TrulyRandom")
	public static byte[] publicEncode(byte[] request)
			throws IOException, ClassNotFoundException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// RSA in this form encrypts one block only. Input longer than the modulus size in bytes
		// minus 11 makes doFinal throw IllegalBlockSizeException; for a 2048-bit key that limit is
		// 245 bytes, and the 16-byte handshake key fits easily.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

		// The key is read from the asset on every call; nothing is cached.
		Key publicKey = loadKey();
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// PKCS#1 padding adds random bytes, so encrypting the same input twice gives different
		// output. The output is always as long as the modulus.
		byte[] output = cipher.doFinal(request);

		return output;
	}

	/**
	 * 读取加载key
	 * 
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Key loadKey() throws IOException, ClassNotFoundException {

		InputStream inputStream = ApplicationContext.getInstance().getAssets()
				.open("public_key");
		ObjectInputStream os = new ObjectInputStream(inputStream);
		// The cast throws ClassCastException if the asset holds some other serialized object.
		Key key = (Key) os.readObject();
		// Closing the object stream also closes the asset stream underneath it.
		os.close();
		return key;
	}

	/**
	 * 私匙解密
	 * 
	 * @param response
	 * @return
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	public static byte[] privateDecode(byte[] response)
			throws IOException, ClassNotFoundException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		
		InputStream inputStream = ApplicationContext.getInstance().getAssets().open("private_key");
		 ObjectInputStream os = new ObjectInputStream(inputStream);  
		Key key = (Key) os.readObject();
		os.close();

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);

		// This throws BadPaddingException when the input was not produced with the matching public
		// key.
		return cipher.doFinal(response);

	}

}
