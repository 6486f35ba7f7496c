/*
 * Sends string requests to one configured host and port, opening a new TCP connection for each
 * exchange. The first request fetches a session id over an unframed, XOR-coded, newline-ended
 * exchange. Each later message is framed as session id, cipher byte, length and payload, and each
 * reply as length and payload. For AES, the server key is fetched once by sending a random client
 * key under RSA and decrypting the reply with that client key.
 */
package com.welbevia.pg.lib.net;

import com.welbevia.pg.lib.Constants.CipheringType;
import com.welbevia.pg.lib.RequestType;
import com.welbevia.pg.lib.crypto.AesCipher;
import com.welbevia.pg.lib.crypto.RsaCipher;
import com.welbevia.pg.lib.crypto.XorCipher;
import com.welbevia.pg.lib.gson.GsonFactory;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.Socket;

public class SocketClient {

    /**
     * Single shared instance; getInstance overwrites its host and port, so callers share the
     * latest target, session id and cipher default.
     */
    private static final SocketClient sClient = new SocketClient();
    /**
     * 15000 ms, applied to each separate wait for data rather than to a whole reply.
     */
    private static final long DEFAULT_TIMEOUT = 1000 * 15;
    private static long timeout = DEFAULT_TIMEOUT;
    /**
     * Sent XOR-coded and unframed; the trailing newline ends the message.
     */
    private static final String getSessionIDRequest = "{'action':'getSessionID'}" + "\n";

    /**
     * Zero until fetched; a value at or below zero makes the next request fetch again.
     */
    private int sessionID;
    //CipheringType.AES
    private static byte[] randomKey = AesCipher.getRandomKey();
    /**
     * Fetched on the first AES request, then reused for the life of the class.
     */
    private static byte[] key = null;

    private String ip;
    private int port;

    private static Type integerResponse = new ResponseIntegerType().getType();

    private CipheringType defaultCipherType = CipheringType.NORMAL;

    private SocketClient() {
    }

    public static SocketClient getInstance(String ip, int port) {
        // Changing host here resets neither sessionID nor key, so values from the earlier host
        // carry over.
        sClient.ip = ip;
        sClient.port = port;
        return sClient;
    }

    public String performRequest(String request) throws IOException {
        return performRequest(request, defaultCipherType);
    }

    public String performRequest(String request, CipheringType cipherType) throws IOException {
        Socket socket = null;
        String response;
        try {
            //获取sessionID
            if (this.sessionID <= 0) {
                this.sessionID = getSessionIDRequest();
            }
            socket = new Socket(ip, port);
            //获取 IO流
            DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), 2048));
            DataInputStream dis = new DataInputStream(socket.getInputStream());
            //第一层数据报文
            dos.writeInt(this.sessionID);
            // The ordinal is the wire code, so reordering CipheringType constants changes what the
            // server receives.
            dos.writeByte(cipherType.ordinal());

            byte[] requestData = request.getBytes("UTF-8");
            switch (cipherType) {
                case AES:
                    //取得key
                    if (key == null) {
                        // Opens its own connection and sends the session id set above, so the
                        // session must exist first.
                        key = getKeyFromServer();
                    }
                    try {
                        // Any failure here, including a null result from encrypt or decrypt,
                        // surfaces as an IOException.
                        byte[] ciphertext = AesCipher.encrypt(requestData, key);
                        dos.writeInt(ciphertext.length);
                        dos.write(ciphertext);
                        dos.flush();
                        ciphertext = readFixedLengthData(dis);
                        requestData = AesCipher.decrypt(ciphertext, key);
                        response = new String(requestData, "UTF-8");
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                    break;
                case NORMAL:
                    requestData = XorCipher.encrypt(requestData);
                    dos.writeInt(requestData.length);
                    dos.write(requestData);
                    dos.flush();
                    requestData = readFixedLengthData(dis);
                    response = XorCipher.decrypt(requestData);
                    break;
                default:
                    dos.writeInt(requestData.length);
                    dos.write(requestData);
                    dos.flush();
                    requestData = readFixedLengthData(dis);
                    response = new String(requestData, "UTF-8");
                    break;
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return response;
    }

    /**
     * Reads a big-endian 4-byte length, then exactly that many bytes, waiting up to the timeout
     * before the header and before each read; a 300-byte body arriving as 200 then 100 bytes takes
     * two loop passes.
     */
    private static byte[] readFixedLengthData(DataInputStream dis) throws IOException {
        waitRead(dis, 4, timeout);
        int length = dis.readInt();
        byte[] result = new byte[length];
        int read = 0;
        while (read < length) {
            waitRead(dis, 1, timeout);
            // read may return fewer bytes than asked, so the offset advances by the count actually
            // read.
            read += dis.read(result, read, length - read);
        }
        return result;
    }

    /**
     * Polls available() every 10 ms until expectLength bytes are buffered, failing with "Data
     * deficient." once more than timeout milliseconds pass.
     */
    private static void waitRead(DataInputStream dis, int expectLength, long timeout) throws IOException {
        long currentTime = System.currentTimeMillis();
        while (dis.available() < expectLength) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IOException(e.getMessage());
            }
            if (System.currentTimeMillis() - currentTime > timeout) {
                throw new IOException("Data deficient.");
            }
        }
    }

    /**
     * Key exchange: sends a swapKey Request holding randomKey as RSA-encrypted JSON, framed with
     * the session id and the AES code, then AES-decrypts the framed reply with randomKey and
     * returns its data when the status is ok.
     */
    private byte[] getKeyFromServer() throws IOException {
        Socket socket = null;
        try {
            try {
                socket = new Socket(ip, port);
                DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                Request<byte[]> request = new Request<byte[]>();
                request.setAction(RequestType.swapKey);
                request.setData(randomKey);
                Type type = new RequestBytesType(this).getType();
                // Gson writes byte[] as a JSON array of numbers, and the whole JSON must fit in
                // one RSA block.
                byte[] requestData = RsaCipher.publicEncode(GsonFactory.getGsonInstance().toJson(request, type).getBytes("UTF-8"));
                dos.writeInt(this.sessionID);
                dos.writeByte(CipheringType.AES.ordinal());
                dos.writeInt(requestData.length);
                dos.write(requestData);
                dos.flush();
                DataInputStream dis = new DataInputStream(socket.getInputStream());
                requestData = readFixedLengthData(dis);
                requestData = AesCipher.decrypt(requestData, randomKey);
                String responseJson = new String(requestData, "UTF-8");
                type = new ResponseBytesType(this).getType();
                Response<byte[]> response = GsonFactory.getGsonInstance().fromJson(responseJson, type);
                //判断返回的状态信息
                if (response.getStatus() == Response.Status.ok) {
                    return response.getData();
                } else {
                    throw new IOException(response.getMessage());
                }
            } catch (IOException e) {
                // IOExceptions pass through unchanged; any other failure, such as an RSA or Gson
                // error, is wrapped.
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Unlike performRequest there is no length framing: the reply is read until a decoded chunk
     * ends in a newline or the stream closes.
     */
    private int getSessionIDRequest() throws IOException {
        Socket socket = null;
        try {
            socket = new Socket(ip, port);
            DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
            DataInputStream socketDis = new DataInputStream(socket.getInputStream());
            byte[] b2 = getSessionIDRequest.getBytes("UTF-8");
            b2 = XorCipher.encrypt(b2);
            dos.write(b2);
            dos.flush();
            // Only status ok yields the integer; otherwise the server message becomes the
            // IOException text.
            Response<Integer> response = GsonFactory.getGsonInstance().fromJson(XorCipher.decrypt(socketDis), integerResponse);
            if (response.getStatus() == Response.Status.ok) {
                return response.getData();
            } else {
                throw new IOException(response.getMessage());
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    public int getSessionID() {
        return sessionID;
    }

    public CipheringType getDefaultCipherType() {
        return defaultCipherType;
    }

    public void setDefaultCipherType(CipheringType defaultCipherType) {
        this.defaultCipherType = defaultCipherType;
    }

    public static long getTimeout() {
        return timeout;
    }

    /**
     * Static, so the new limit applies to all later waits, including those of the key exchange.
     */
    public static void setTimeout(long timeout) {
        SocketClient.timeout = timeout;
    }

    public static final String HTTP_PROTOCOL = "http://";
}
