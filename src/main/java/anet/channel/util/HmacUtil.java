/*
 * Computes an HMAC-SHA256 of a byte array under a given key and returns it as a lowercase-or-upper
 * hex string from StringUtils.bytesToHexString. hmacSha1Hex catches every Throwable and returns
 * the empty string on failure.
 */
package anet.channel.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {
    public static String hmacSha1Hex(byte[] key, byte[] source) {
        String result = "";
        try {
            byte[] sign = hmacSha256(key, source);
            String signResult = StringUtils.bytesToHexString(sign);

            result = signResult;
            ALog.i("awcn.HMacUtil", "hmacSha1Hex", null, "result", result);
        } catch (Throwable  t) {
            ALog.e("awcn.HMacUtil", "hmacSha1Hex", null, "result", result);
        }
        return result;
    }

    /**
     * Returns null when the algorithm is missing or the key is rejected. SecretKeySpec throws
     * IllegalArgumentException for a null or empty key, and that exception reaches the caller's
     * catch.
     */
    private static byte[] hmacSha256(byte[] key, byte[] source) {
        SecretKeySpec signingKey = new SecretKeySpec(key, "HmacSHA256");
        byte[] result = null;
        try {
            final Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            result = mac.doFinal(source);
        } catch (NoSuchAlgorithmException e) {

        } catch (InvalidKeyException e) {

        }
        return result;
    }

}
