/*
 * Encrypts bytes with an RSA public key that is read once from a Java-serialized Key resource
 * named PUBLIC_KEY, resolved relative to this class's package, and then cached in a static field
 * for later calls.
 */
package com.welbevia.pg.lib.crypto;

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

public class RsaCipher {

    private static Key publicKey = null;

    private final static String PUBLIC_KEY_NAME = "PUBLIC_KEY";

    public static byte[] publicEncode(byte[] plainText) throws IOException, ClassNotFoundException, NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        // With PKCS#1 padding, one call accepts at most the modulus length minus 11 bytes of
        // input.
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        if (publicKey == null) {
            publicKey = loadKey(RsaCipher.class.getResourceAsStream(PUBLIC_KEY_NAME));
        }
        c.init(Cipher.ENCRYPT_MODE, publicKey);
        return c.doFinal(plainText);
    }

    public static Key loadKey(InputStream is) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(is);
        // The resource must hold a serialized java.security.Key; both streams are closed before
        // returning.
        Key k = (Key) ois.readObject();
        ois.close();
        is.close();
        return k;
    }
}
