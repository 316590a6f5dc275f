/*
 * Provides AES/CBC encryption and decryption of UTF-8 text, with the ciphertext carried as Base64.
 * Both methods build the key and IV from the raw bytes of the given strings in the platform
 * default charset. Each catches any Throwable, logs it and returns an empty string.
 */
package app.crypto;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * AES加密
     *
     * @param sKey        密码
     * @param ivParameter 向量
     * @param sSrc        待加密原文
     * @return Base64编码的密文，失败时为空字符串
     */
    public static String encrypt(String sKey, String ivParameter, String sSrc) {
        try {
            // AES accepts only 16-, 24- or 32-byte keys and CBC needs a 16-byte IV. Any other
            // length, or a null argument, throws here or in init and ends in the empty-string
            // result.
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks, so the output can end with a newline; decrypt
            // decodes with the same flag.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Throwable tr) {
            Log.e("AESUtil", "", tr);
            return "";
        }
    }

    /**
     * AES解密
     *
     * @param sKey        密码
     * @param ivParameter 向量
     * @param encrypted   Base64编码的密文
     * @return 原文字符串，失败时为空字符串
     */
    public static String decrypt(String sKey, String ivParameter, String encrypted) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(original, "UTF-8");
        } catch (Throwable tr) {
            Log.e("AESUtil", "", tr);
            return "";
        }
    }
}
