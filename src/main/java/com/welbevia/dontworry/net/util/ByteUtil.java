/*
 * Converts between primitive values and byte arrays in two byte orders. i2b, b2i, intToByteArray,
 * byteArrayToInt and the long pair are big-endian (most significant byte first). putInt/getInt,
 * putShort/getShort, putFloat/getFloat and putDouble/getDouble are little-endian and work at an
 * offset inside an array the caller supplies. A put and a get of the same order undo each other,
 * while mixing orders reverses the bytes. The offset-based methods do no bounds checks, so a short
 * array throws ArrayIndexOutOfBoundsException.
 */
package com.welbevia.dontworry.net.util;

/**
 * 数据转换类
 */
public class ByteUtil {

	/**
	 * For example, 0x12345678 becomes {0x12, 0x34, 0x56, 0x78}. The 0xFF mask keeps only the low
	 * byte, so arithmetic shifting of negative values does no harm.
	 */
	public static byte[] i2b(int a) {

		byte[] result = new byte[4];

		result[0] = (byte) ((a >> 24) & 0xFF);

		result[1] = (byte) ((a >> 16) & 0xFF);

		result[2] = (byte) ((a >> 8) & 0xFF);

		result[3] = (byte) (a & 0xFF);

		return result;
	}

	/**
	 * Reads only src[0..3]; a shorter array throws. Masking with 0xff stops sign extension, so
	 * byte -1 adds 255, not -1. The four shifted parts never overlap, so += gives the same result
	 * as OR.
	 */
	public static int b2i(byte[] src) {

		int result = 0;

		for (int i = 0; i < 4; i++) {

			result += (src[i] & 0xff) << ((3 - i) * 8);

		}

		return result;

	}

	/**
	 * Little-endian: putInt(arr, 0x12345678, 0) stores 0x78, 0x56, 0x34, 0x12 at arr[0..3].
	 */
	public static void putInt(byte arr[], int val, int off) {

		arr[off + 3] = (byte) (val >> 24);

		arr[off + 2] = (byte) (val >> 16);

		arr[off + 1] = (byte) (val >> 8);

		arr[off + 0] = (byte) (val >> 0);

	}

	public static int getInt(byte arr[], int off) {

		return (arr[off + 3] & 0xff) << 24 | (arr[off + 2] & 0xff) << 16
				| (arr[off + 1] & 0xff) << 8 | (arr[off + 0] & 0xff) << 0;

	}

	public static void putShort(byte arr[], short val, int off) {

		arr[off + 1] = (byte) (val >> 8);

		arr[off + 0] = (byte) (val >> 0);

	}

	public static short getShort(byte arr[], int off) {

		// The high byte is not masked. Its sign extension only sets bits above 15, and the short
		// cast drops those, so {0xFF, 0xFF} gives -1.
		return (short) (arr[off + 1] << 8 | (arr[off + 0] & 0xff));

	}

	/*
	 * 
	 * int到byte[] 由高位到低位
	 * 
	 * @param i 需要转换为byte数组的整行值。
	 * 
	 * @return byte数组
	 */

	public static byte[] intToByteArray(int i) {

		// Gives the same bytes as i2b. Using >>> instead of >> changes nothing once the 0xFF mask
		// is applied.
		byte[] result = new byte[4];

		// 由高位到低位

		result[0] = (byte) ((i >>> 24) & 0xFF);

		result[1] = (byte) ((i >>> 16) & 0xFF);

		result[2] = (byte) ((i >>> 8) & 0xFF);

		result[3] = (byte) (i & 0xFF);

		return result;

	}

	/*
	 * 
	 * 
	 * 由高位到低位，取最后4个字节，不足时高位补0
	 * 
	 * @param bArr 需要转换为int的byte数组
	 * 
	 * @return int
	 */

	public static int byteArrayToInt(byte[] bArr) {

		// Copies the last four bytes of bArr (or fewer) into b, right-aligned, and fills the left
		// with zeros. For example, {0x01, 0x02} becomes {0,0,1,2}, which is 258. With six input
		// bytes the first two are ignored, and an empty array gives 0.
		byte[] b = new byte[4];
		int pos = b.length - 1;
		for (int i = bArr.length - 1; pos >= 0; i--) {
			if (i >= 0)
				b[pos] = bArr[i];
			else
				b[pos] = (byte) 0;
			pos--;
		}

		return ((((b[0] & 0xff) << 24)

				| ((b[1] & 0xff) << 16)

				| ((b[2] & 0xff) << 8) | ((b[3] & 0xff) << 0)));

	}

	public static byte[] longToByteArray(long n) {
		byte[] b = new byte[8];
		// Each >>>= 8 moves the next higher byte into the low position, and the byte cast keeps
		// only those 8 bits, filling b from b[7] back to b[0].
		b[7] = (byte) (n);
		n >>>= 8;
		b[6] = (byte) (n);
		n >>>= 8;
		b[5] = (byte) (n);
		n >>>= 8;
		b[4] = (byte) (n);
		n >>>= 8;
		b[3] = (byte) (n);
		n >>>= 8;
		b[2] = (byte) (n);
		n >>>= 8;
		b[1] = (byte) (n);
		n >>>= 8;
		b[0] = (byte) (n);
		return b;
	}

	public static long byteArrayTolong(byte[] b) {
		byte[] bArr = new byte[8];
		int pos = bArr.length - 1;
		for (int i = b.length - 1; pos >= 0; i--) {
			if (i >= 0)
				bArr[pos] = b[i];
			else
				bArr[pos] = (byte) 0;
			pos--;
		}
		// The long cast happens before each shift. An int shift by 56 would only move 24 places,
		// because int shift distances are taken mod 32.
		return ((long) (bArr[0] & 0xff) << 56)

		+ ((long) (bArr[1] & 0xff) << 48)

		+ ((long) (bArr[2] & 0xff) << 40)

		+ ((long) (bArr[3] & 0xff) << 32)

		+ ((long) (bArr[4] & 0xff) << 24)

		+ ((long) (bArr[5] & 0xff) << 16)

		+ ((long) (bArr[6] & 0xff) << 8) + ((long) (bArr[7] & 0xff));
	}

	public static void putFloat(byte[] arr, float f, int offset) {
		int tmp = Float.floatToIntBits(f);
		for (int i = 0; i < 4; i++) {
			// byteValue keeps the low 8 bits of tmp, so the float's bits are written least
			// significant byte first.
			arr[offset + i] = new Integer(tmp).byteValue();
			tmp = tmp >> 8;
		}
	}

	public static float getFloat(byte[] arr, int offset) {
		// Each "& 0xffff"-style mask removes the sign-extended high bits of a shifted byte. The
		// top byte needs no mask because its sign bits fall outside the int.
		long tmp = (arr[offset + 0] & 0xff | arr[offset + 1] << 8 & 0xffff
				| arr[offset + 2] << 16 & 0xffffff | arr[offset + 3] << 24);
		return Float.intBitsToFloat((int) tmp);
	}

	public static void putDouble(byte arr[], double f, int offset) {
		long l = Double.doubleToLongBits(f);
		for (int i = 0; i < 8; i++) {
			// Like putFloat, this writes the 64-bit pattern least significant byte first at
			// offset..offset+7.
			arr[offset + i] = new Long(l).byteValue();
			l = l >> 8;
		}

	}

	public static double getDouble(byte[] arr, int offset) {
		// Each growing mask clears the sign extension of the byte shifted under it; only the byte
		// at offset+7 is left unmasked, since it fills the top bits.
		long tmp = (arr[offset + 0] & 0xffL
				| (long) arr[offset + 1] << 8 & 0xffffL
				| (long) arr[offset + 2] << 16 & 0xffffffL
				| (long) arr[offset + 3] << 24 & 0xffffffffL
				| (long) arr[offset + 4] << 32 & 0xffffffffffL
				| (long) arr[offset + 5] << 40 & 0xffffffffffffL
				| (long) arr[offset + 6] << 48 & 0xffffffffffffffL
				| (long) arr[offset + 7] << 56);
		return Double.longBitsToDouble(tmp);
	}
}
