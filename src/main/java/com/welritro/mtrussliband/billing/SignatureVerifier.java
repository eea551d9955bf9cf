package com.welritro.mtrussliband.billing;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import com.welritro.mtrussliband.lib.Crypto;

// Checks Google Play's RSA (SHA1withRSA) signature of the purchase data against the app's public key
public class SignatureVerifier {

	public static boolean verify(String base64PublicKey, String signedData, String signature) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Crypto.decodeBase64(base64PublicKey)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Crypto.decodeBase64(signature));
		} catch (Exception e) {
			return false;
		}
	}
}
