package com.zalravel.android.simple.base;

/**
 * Turns received bytes into text: in the given charset, else the platform's (UTF-8).
 */
public class ByteDecoder {
	public static String decode(byte[] data, int offset, int length) {
		return new String(data, offset, length);
	}

	public static String decode(byte[] data, int offset, int length, String charset) {
		try {
			return new String(data, offset, length, charset);
		} catch (Exception e) {
			return decode(data, offset, length);
		}
	}
}
