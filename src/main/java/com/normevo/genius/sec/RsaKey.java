/*
 * Encrypts and decrypts text with RSA using one fixed key, held in static fields as decimal
 * strings for the modulus and the two exponents. encrypt builds a PublicKey from the modulus and
 * public exponent, runs the text's default-charset bytes through a Cipher of the caller's
 * transformation, and Base64-encodes the result with Coder. decrypt reverses those steps with the
 * private exponent. Keys are rebuilt on every call and nothing is cached, so the methods need no
 * call order.
 */
package com.normevo.genius.sec;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.lang.math.NumberUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * RSA算法
 */
public class RsaKey {

	// 公钥
	private static String modulus = "114635032059640023834767628195692028690715370648594555108820481666489973664769370000206039527619909934061147112400374368509482389985828757264157550129934689167902067190650054359174598449074804166740570037162958014497415165593461066745431333380528136739979251378730505733124854770824062714980749005775070449171";

	/**
	 * Parsed with new BigInteger, so it must stay plain decimal digits.
	 */
	private static String publicExponent = "65537";

	// 私钥
	private static String privateExponent = "YOUR_RSA_PRIVATE_EXPONENT";

	/**
	 * Used as the Cipher transformation; bare "RSA" leaves
	 * mode and padding to the provider default.
	 */
	public static String					RSA_PADDING			= "RSA";

	/**
	 * Names PKCS#1 v1.5 padding explicitly, for callers passing it as the padding argument to
	 * encrypt or decrypt.
	 */
	public static String					RSA_NONE_PKCS1PADDING	= "RSA/None/PKCS1Padding";

	/**
	 * The key factory always uses the bare RSA algorithm name, whatever transformation is given.
	 */
	public static PublicKey getPublicKey(String modulus,
			String publicExponent, String padding) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		// The BigInteger constructor throws NumberFormatException for non-decimal text such as
		// hex, before any key is built.
		BigInteger bigIntModulus = new BigInteger(modulus);
		BigInteger bigIntPublicExponent = new BigInteger(publicExponent);
		RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntModulus,
				bigIntPublicExponent);
		return keyFactory.generatePublic(keySpec);
	}

	/**
	 * Builds the key from the modulus and private exponent only, so the provider gets no CRT
	 * parameters.
	 */
	public static PrivateKey getPrivateKey(String modulus,
			String privateExponent, String padding) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		BigInteger bigIntModulus = new BigInteger(modulus);
		BigInteger bigIntPrivateExponent = new BigInteger(privateExponent);
		RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(bigIntModulus,
				bigIntPrivateExponent);
		return keyFactory.generatePrivate(keySpec);
	}

	public static String encrypt(String text, String padding) throws Exception {
		// The padding argument only picks the Cipher transformation below; the same key serves
		// every transformation.
		PublicKey publicKey = getPublicKey(modulus, publicExponent, padding);
		Cipher cipher = Cipher.getInstance(padding);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// RSA encrypts a single block, so text longer than the key allows makes doFinal throw
		// rather than being split.
		byte[] encrypted = cipher.doFinal(text.getBytes());
		return Coder.encodeBase64(encrypted);
	}

	public static String decrypt(String decryptText, String padding)
			throws Exception {
		// The Cipher is requested before the key is built, so an unsupported transformation fails
		// before the private exponent is parsed.
		Cipher cipher = Cipher.getInstance(padding);
		PrivateKey privateKey = getPrivateKey(modulus, privateExponent, padding);
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		// Input must be Base64 produced by encrypt under the same transformation; new String uses
		// the platform default charset, matching encrypt's getBytes.
		byte[] decrypted = cipher.doFinal(Coder.decodeBase64(decryptText));
		return new String(decrypted);
	}

	public static void main(String[] args) throws Exception {
		long t1 = System.currentTimeMillis();
		String enText = encrypt("123", RSA_PADDING);
		System.out.println(enText);
		// Registered only after the first encrypt, so that call runs on the default providers
		// while the decryption below asks for BC by name.
		Security.addProvider(new BouncyCastleProvider());
		Cipher cipher = Cipher.getInstance("RSA", "BC");	
		KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
		BigInteger bigIntModulus = new BigInteger(modulus);
		BigInteger bigIntPrivateExponent = new BigInteger(privateExponent);
		RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(bigIntModulus, bigIntPrivateExponent);
		PrivateKey key = keyFactory.generatePrivate(keySpec);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Decrypts a fixed ciphertext rather than the enText just printed; it only decrypts
		// correctly if it was made with this modulus.
		String encodedText = "J2q5XAjgukJbblmb5z6yf8a1ZHwbOF25+qfwszF93k/tqyaXjbq1cXvywv3EpYK/FCCbh898P07UamOvi70dpPB8Oo5igMRY0zdLftnqFQJiH8DD+tKl32s1pUxxQqaoD00g17XQzM30dAu6dvwdI8OQx8xQgGSbU8515EvKMlo=";
		byte[] decodedBytes = Coder.decodeBase64(encodedText);
		byte[] decrypted = cipher.doFinal(decodedBytes);
		System.out.println(new String(decrypted));
		System.out.println((System.currentTimeMillis() - t1) / 1000.0);
		// Prints false, false, true: isNumber accepts only strings that form a valid Java number.
		System.out.println(NumberUtils.isNumber("abc"));
		System.out.println(NumberUtils.isNumber("abc123"));
		System.out.println(NumberUtils.isNumber("123"));
	}

}
