/*
 * The client side of a two-connection encrypted exchange with Connect.socketServer().
 * getSecResponse opens a socket and sends a new random 16-byte key encrypted with the RSA public
 * key. It reads back a 32-byte session id and an AES key that the server encrypted under the
 * random key, stores both in static fields, closes that socket, and only then calls
 * getSecResponse2. getSecResponse2 opens a second socket, sends the request AES-encrypted under
 * the stored key together with the session id, and decrypts the reply. Every frame is a one-byte
 * type, a four-byte big-endian length and then the payload.
 */
package com.welbevia.dontworry.net.util;

import android.annotation.SuppressLint;

import com.welbevia.dontworry.net.Connect;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;

@SuppressLint("SecureRandom")
public class SocketUtils {
	/**
	 * key and session are static, so a later handshake replaces them for every caller.
	 */
	public static byte[] key;
	public static byte[] session;

	public static byte[] getSession() {

		return session;

	}

	public static void setSession(byte[] session) {

		SocketUtils.session = session;

	}

	public static byte[] getKey() {

		return key;

	}

	public static void setKey(byte[] key) {

		SocketUtils.key = key;

	}

	/**
	 * 获取加密回传信息
	 * 
	 * @param request
	 * @return
	 */
	public static String getSecResponse(String request) {
		// IO读取超时时长
		final int socketReadTimeOut = 20 * 1000;

		Socket socket = null;
		boolean keyReady = false;
		try {
			// 第一步加密请求密匙
			// 创建一个Socket（ServerSocket）对象并指定服务器端的IP地址和端口号
			socket = new Socket(Connect.socketServer().getHost(), Connect.socketServer().getPort());

			// A server that stops sending without closing causes a SocketTimeoutException after 20
			// seconds, which the catch below handles.
			socket.setSoTimeout(socketReadTimeOut);
			// 获取输出流并进行写操作
			DataOutputStream out = new DataOutputStream(
					socket.getOutputStream());

			// 随机产生密匙
			byte[] randomKey = getRandomKey();

			// 通过公匙加密随机密匙
			byte[] request41 = AsymmetricEncryption.publicEncode(randomKey);

			// Request frame: byte 0 is type 0x01, bytes 1-4 are the ciphertext length from i2b
			// (big-endian), and the RSA ciphertext starts at byte 5.
			byte[] req = new byte[5 + request41.length];

			req[0] = 0x01;

			byte[] lengthArr = ByteUtil.i2b(request41.length);

			System.arraycopy(lengthArr, 0, req, 1, lengthArr.length);

			System.arraycopy(request41, 0, req, 5, request41.length);

			// 请求加密密匙
			out.write(req);
			out.flush();

			// 拿到服务器应答
			DataInputStream din = new DataInputStream(socket.getInputStream());

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int len = 0;
			// Reads until the server closes the connection; the reply is only complete at end of
			// stream.
			while ((len = din.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			byte[] received = bos.toByteArray();

			// lengthArr is reused to hold the reply's length field at bytes 1-4.
			System.arraycopy(received, 1, lengthArr, 0, 4);

			int keyLength = 0;
			// Any type other than 0x02 leaves keyLength at 0, so an empty array is passed to
			// decryption.
			if (received[0] == 0x02) {
				keyLength = ByteUtil.byteArrayToInt(lengthArr);
			}
			byte[] srcKey = new byte[keyLength];
			byte[] session = new byte[32];

			// Reply layout: type, length, the 32-byte session at bytes 5-36, and the encrypted AES
			// key from byte 37. A reply that is too short throws, and the catch leaves keyReady
			// false.
			System.arraycopy(received, 5, session, 0, 32);
			System.arraycopy(received, 37, srcKey, 0, keyLength);

			byte[] enKey = MyAES.decrypt(srcKey, randomKey);

			SocketUtils.setSession(session);
			SocketUtils.setKey(enKey);
			// The handshake only counts as done if AES decryption worked; MyAES.decrypt returns
			// null for a wrong key or bad data.
			keyReady = enKey != null;
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The handshake socket is closed on success and on failure, before the second connection
		// opens.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (!keyReady) {
			// null means the handshake failed; getSecResponse2 instead returns "" when a reply
			// cannot be decrypted.
			return null;
		}
		return getSecResponse2(request);
	}

	/**
	 * 获取加密后回传参数--AES加解密
	 * 
	 * @param request
	 * @return
	 */
	public static String getSecResponse2(String request) {
		String result = null;
		// IO读取超时时长
		final int socketReadTimeOut = 20 * 1000;

		Socket socket = null;

		byte[] forward21 = null;

		try {
			// 创建一个Socket（ServerSocket）对象并指定服务器端的IP地址和端口号
			socket = new Socket(Connect.socketServer().getHost(), Connect.socketServer().getPort());

			socket.setSoTimeout(socketReadTimeOut);
			// 获取输出流并进行写操作
			DataOutputStream out = new DataOutputStream(
					socket.getOutputStream());

			// AES加密
			byte[] req = (request + "\n").getBytes();
			// A newline is added to the request before encryption. getBytes uses the platform
			// default charset.
			byte[] forward = MyAES.encrypt(req, SocketUtils.getKey());

			// Request frame: type 0x03, the ciphertext length, the stored session, then the
			// ciphertext. The fixed 32 here must equal the session length copied below.
			byte[] request20 = new byte[5 + 32 + forward.length];

			request20[0] = 0x03;

			byte[] lengthArr20 = ByteUtil.i2b(forward.length);

			System.arraycopy(lengthArr20, 0, request20, 1, lengthArr20.length);

			System.arraycopy(SocketUtils.getSession(), 0, request20, 5,
					SocketUtils.getSession().length);

			// With the 32-byte session from the handshake, the ciphertext starts at byte 37.
			System.arraycopy(forward, 0, request20,
					5 + SocketUtils.getSession().length, forward.length);

			// 发送加密请求
			out.write(request20);
			out.flush();

			// 拿到服务器应答
			DataInputStream din = new DataInputStream(socket.getInputStream());

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int len = 0;
			while ((len = din.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			byte[] received = bos.toByteArray();
			if (received.length == 0) {
				// No bytes received returns null here, before any decryption.
				return result;
			}

			byte[] lengthArr21 = new byte[4];

			System.arraycopy(received, 1, lengthArr21, 0, 4);

			int keyLength = 0;
			// A reply of type 0x04 has no session field; its ciphertext starts at byte 5. Any
			// other type gives an empty ciphertext.
			if (received[0] == 0x04) {
				keyLength = ByteUtil.byteArrayToInt(lengthArr21);
			}
			byte[] enKey = new byte[keyLength];

			System.arraycopy(received, 5, enKey, 0, keyLength);

			forward21 = MyAES.decrypt(enKey, SocketUtils.getKey());

		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Any failure after connecting (timeout, bad frame, failed decryption) gives "" here, not
		// null.
		if (forward21 != null) {
			result = new String(forward21);
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * 获取随机密匙
	 * 
	 * @return
	 */
	@SuppressLint({ "TrulyRandom", "SecureRandom" })
	private static byte[] getRandomKey() {
		SecureRandom sr = new SecureRandom();

		// 16 random bytes make an AES-128 key, which passes MyAES's check for a 16-byte key.
		byte[] codes = new byte[16];

		sr.nextBytes(codes);

		return codes;
	}

}
