/*
 * Signs a string with an RSA private key given as Base64 PKCS#8 text. The key is decoded and
 * built, the content's UTF-8 bytes are signed, and the signature is returned as Base64. Any
 * exception is printed and gives null.
 */
package com.dorvafen.vipcard.utils;

import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	public static String sign(String content, String key) {
		String signature = null;

		Log.e("", content+"");

		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Codec.decode(key));
			KeyFactory keyf = KeyFactory.getInstance("RSA", "");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signet = Signature
					.getInstance("");
			signet.initSign(priKey);
			// Encoding as UTF-8 explicitly keeps the signed bytes the same whatever the device's
			// default charset is.
			signet.update(content.getBytes("UTF-8"));
			byte[] signed = signet.sign();
			signature = Base64Codec.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return signature;
	}
}
