package com;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's cipher library (com.tztEncrypt), which is not available. It is a real
 * JDK cipher, AES in counter mode under one fixed key, used alike by the app (NetworkLink,
 * download.Connector, CachedFile) and by the quote/trade stand-in server. Counter mode keeps the
 * length and is its own inverse, so encrypt, decrypt and c (the file step) are one transform.
 */
public final class tztEncrypt {
	private static final SecretKeySpec KEY = new SecretKeySpec("tzt-link-key-016".getBytes(), "AES");
	private static final IvParameterSpec IV = new IvParameterSpec("tzt-link-iv-0016".getBytes());

	public static byte[] encrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, KEY, IV);
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] data) throws Exception {
		return encrypt(data);
	}

	public static byte[] c(byte[] data) throws Exception {
		return encrypt(data);
	}
}
