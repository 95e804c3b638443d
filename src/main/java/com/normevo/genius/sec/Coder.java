/*
 * Converts bytes to Base64 text on a single line with no breaks, and decodes Base64 text back to
 * bytes.
 */
package com.normevo.genius.sec;

import android.util.Base64;

/**
 * Base64 for the RSA cipher text.
 */
public class Coder {

	public static String encodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decodeBase64(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
