/*
 * Hashes a string's UTF-8 bytes with MD5 and returns them as 32 uppercase hex digits.
 */
package com.zalvidor.shentu.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	public static String getStrMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			// Signum 1 makes the digest read as non-negative, and %032X restores leading zero
			// digits that BigInteger drops, so the result is always 32 characters long.
			return String.format("%032X", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
