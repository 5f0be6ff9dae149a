/*
 * Hashes bytes or a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters;
 * md5HexOfString encodes with the platform default charset before delegating.
 */
package com.lorlatra.app.display;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 計算字節數組的MD5值，並轉換成十六進位字符串
	 * @param b 字節數組
	 * @return 十六進位形式字符串
	 */
	public static String md5Hex(byte[] b) {
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(b);
			b = messagedigest.digest();
			char ac[] = new char[32];
			int i = 0;
			for (int j = 0; j < 16; j++) {
				byte byte0 = b[j];
				// The byte is sign-extended to int, and the mask keeps only the high nibble, so
				// 0xAB yields 'a' and then 'b'.
				ac[i++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
				ac[i++] = HEX_DIGITS[byte0 & 0xf];
			}

			return new String(ac);
		} catch (NoSuchAlgorithmException nosuchalgorithmexception) {
			nosuchalgorithmexception.printStackTrace();
		}
		// Null is returned only when the MD5 algorithm is unavailable.
		return null;
	}
	
    public static String md5HexOfString(String s) {
        return md5Hex(s.getBytes());
    }

}
