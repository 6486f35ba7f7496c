/*
 * Sends a text request to the socket server, which is on port 8000 of AppPaths.apiHost unless the
 * settings say otherwise, and returns the reply string. There are four paths: a shared
 * SocketClient created on first use, a fresh raw socket with plain output, a fresh raw socket with
 * XorCipher-encrypted output, and SocketUtils's session-based path. Each raw-socket method opens,
 * uses and closes its own socket, catches every exception and returns null on failure.
 * performRequest instead throws IOException. socketServer is evaluated again on every call.
 */
package com.welbevia.dontworry.net;

import com.welbevia.dontworry.AppPaths;
import com.welbevia.pg.lib.crypto.XorCipher;
import com.welbevia.dontworry.net.util.SocketUtils;
import com.welbevia.dontworry.util.MessageUtils;
import com.welbevia.pg.lib.Constants;
import com.welbevia.pg.lib.net.SocketClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;

public  class Connect {
	/**
	 * Created by the first performRequest call and reused afterwards. Host and port are read only
	 * at that moment, so a later change to the server URL does not reach this client.
	 */
	private static SocketClient socketClient;

	/** AppPaths.apiHost's port 8000, where the server settings say it is */
	public static URI socketServer() {
		return URI.create(AppPaths.serverUrl("http://" + AppPaths.apiHost + ":8000"));
	}
	
	public static String performRequest(String request) throws IOException {
		if (socketClient == null) {
			socketClient = SocketClient.getInstance(socketServer().getHost(), socketServer().getPort());
			socketClient.setDefaultCipherType(Constants.CipheringType.NORMAL);
		}
		
		String responseStr = socketClient.performRequest(request);
		MessageUtils.logVerbose("communication: response", responseStr);
		if (responseStr != null) {
			return responseStr;
		} else {
			// A null reply becomes an IOException, so this method never returns null.
			throw new IOException("没有收到回应");
		}
	}
	
	/**
	 * Sends the request as plain text ending in "\n", but the reply is still read through
	 * XorCipher.decrypt. Returns null on a lookup failure or any I/O error.
	 */
	public static String commWithNoCiphering(String output) {
		InetAddress serverAddr = null;
        Socket socket = null;
        try {
            // A failed host lookup returns null before any socket is opened.
            serverAddr = Inet4Address.getByName(socketServer().getHost());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        DataInputStream input = null;
        DataOutputStream pout = null;
        String message = null;
        try {
            socket = new Socket(serverAddr, socketServer().getPort());
            // Sets a 15-second read timeout. A reply that arrives later raises
            // SocketTimeoutException, and the catch below turns that into a null result.
            socket.setSoTimeout(15000);
            input = new DataInputStream(socket.getInputStream());
            pout=new DataOutputStream(socket.getOutputStream());
            // writeBytes keeps only the low byte of each char, so text outside Latin-1 is sent
            // altered.
            pout.writeBytes(output + "\n");
            pout.flush();
            message = XorCipher.decrypt(input);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The socket is closed on every path. Closing it also closes both streams, so they are
            // never closed separately.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return message;
	}
	
	
	public static String commWithSimpleCiphering(String output) {
		InetAddress serverAddr = null;
        Socket socket = null;
        try {
            serverAddr = Inet4Address.getByName(socketServer().getHost());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        DataInputStream input = null;
        DataOutputStream pout = null;
        String message = null;
        try {
            socket = new Socket(serverAddr, socketServer().getPort());
            // This path uses a 20-second read timeout, compared with 15 seconds in
            // commWithNoCiphering.
            socket.setSoTimeout(20000);
            input = new DataInputStream(socket.getInputStream());
            pout=new DataOutputStream(socket.getOutputStream());
            // The newline is added before encryption, so it is sent enciphered together with the
            // request.
            output += "\n";
    		byte[] outputBytes = XorCipher.encrypt(output.getBytes("UTF-8"));
    		pout.write(outputBytes);
            pout.flush();
            message = XorCipher.decrypt(input);
            if (message == null) {
            	// This throw only reaches the catch below, so the method still returns null in
            	// this case.
            	throw new IOException("没有收到回应");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return message;
	}
	
	/**
	 * Calls SocketUtils.getSecResponse when there is no session or key yet, and getSecResponse2
	 * otherwise. A null or empty reply from either one gets one more try through getSecResponse,
	 * and that retry's result is returned as it is, even if it is null or empty.
	 */
	public static String commWithAesCiphering(String output) {
		String message = null;
		
		if (SocketUtils.session == null || SocketUtils.key == null) {
			message = SocketUtils.getSecResponse(output);
		} else {
			message = SocketUtils.getSecResponse2(output);
		}
		
		if (message == null || message.length() == 0) {
            message = SocketUtils.getSecResponse(output);
        }
        
        return message;
	}
}
