/*
 * AES string helpers: encrypt returns Base64 text of the ciphertext and decrypt reverses it. Both
 * use the UTF-8 bytes of key as the raw AES key with PKCS5 padding.
 */
package com.smart.system.commonlib.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SecretUtils {

    public static String decrypt(String encrypted, String key) {
        try {
            // The key must be 16, 24 or 32 UTF-8 bytes or init throws. Any exception, including
            // bad Base64 or bad padding, yields an empty string.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);//解密
            byte[] bytes = cipher.doFinal(Base64.decode(encrypted.getBytes("UTF-8"), Base64.DEFAULT));
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
            return new String(Base64.encode(bytes, Base64.DEFAULT));
        } catch (Exception e) {
            return "";
        }

    }

}
