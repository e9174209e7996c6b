/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, using a hex-encoded key and the IV string
 * from ApiParams. The ciphertext comes back as uppercase hex. encrypt chains fromHex, encryptBytes
 * and toHex, and turns any failure into a logged null.
 */
package com.dorvafen.vipcard.utils;

import android.util.Log;

import com.dorvafen.vipcard.api.ApiParams;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String encrypt(String data, String key) {
        String result = null;
        try {
            // The text is turned into bytes with the platform default charset. Padding makes the
            // ciphertext a multiple of 16 bytes, so a 5-byte input gives 16 bytes and 32 hex
            // characters.
            result = toHex(encryptBytes(ApiParams.aesIv(), key, data.getBytes()));
        } catch (Exception e) {
            Log.e("encrypt error", e.toString());
        }
        return result;
    }

    public static byte[] encryptBytes(String iv, String key, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The key hex must decode to 16, 24 or 32 bytes (32, 48 or 64 hex digits) and the IV
        // string must give 16 bytes, or init throws.
        byte[] raw = fromHex(key);
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        return cipher.doFinal(data);
    }

    private static String toHex(byte[] buf) {
        if (buf == null || buf.length < 1)
            return null;

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF makes negative bytes positive, e.g. (byte) -1 gives 255 and then
            // "FF". A single digit gets a leading zero, so each byte is always two characters.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result.append(hex.toUpperCase());
        }
        return result.toString();
    }

    private static byte[] fromHex(String hexString) {
        if ((hexString == null) || (hexString.length() < 1))
            return null;

        // Each pair of hex digits becomes one byte, the high digit times 16 plus the low digit,
        // e.g. "0A" gives 10. An odd trailing digit is ignored, and a non-hex digit throws
        // NumberFormatException.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            bytes[i] = (byte) (Integer.parseInt(
                    hexString.substring(i * 2, i * 2 + 1), 16) * 16 + Integer
                    .parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return bytes;
    }
}
