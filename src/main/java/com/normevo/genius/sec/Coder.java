package com.normevo.genius.sec;

import android.util.Base64;

/**
 * Base64 for the RSA cipher text.
 */
public class Coder {

	public static String encryptBASE64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decryptBASE64(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
