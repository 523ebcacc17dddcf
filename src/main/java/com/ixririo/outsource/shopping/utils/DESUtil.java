package com.ixririo.outsource.shopping.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding over UTF-8 text, Base64 (NO_WRAP) on the wire. The key's first 8 bytes
 * are used; KEY is the one the app passes.
 */
public class DESUtil {
    public static final String KEY = "YOUR_KEY";

    public static String encrypt(String data, String key) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(out, "UTF-8");
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, factory.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher;
    }
}
