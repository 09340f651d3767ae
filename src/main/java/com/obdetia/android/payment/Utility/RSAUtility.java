/*
 * Encrypts text with an RSA public key that arrives as Base64 text, and returns the ciphertext as
 * Base64 text.
 */
package com.obdetia.android.payment.Utility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {

	// Encrypts the request with RSA PKCS#1 padding; returns null on failure
	public static String encrypt(String inText, String strPublicKey) {
		try {
			final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// The key string must decode to X.509 public-key bytes. A malformed key throws and
			// ends in the catch with null.
			final PublicKey publicKey = keyFactory
					.generatePublic(new X509EncodedKeySpec(Base64.decode(
							strPublicKey, Base64.DEFAULT)));
			final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// The plaintext is encoded as UTF-8. Base64.DEFAULT wraps the output across lines.
			return Base64.encodeToString(cipher.doFinal(inText.getBytes("UTF-8")), Base64.DEFAULT);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
