/*
 * Derives MD5-based keys from strings and files: a base-36 string, a non-negative long, or a
 * lower-case hex digest.
 */
package app.image;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String encrypt(String text) {
        byte[] bytes = getMD5(text.getBytes());
        // The digest is read as a signed number and made non-negative, so leading zero digits are
        // dropped and the string length varies.
        return new BigInteger(bytes).abs().toString(36);
    }

    public static byte[] getMD5(byte[] source) {
        byte[] digest = null;
        try {
            // Returns null when no MD5 provider is available.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source);
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static long md5sum(String text) {
        byte[] bytes = getMD5(text.getBytes());
        // Packs the first 8 digest bytes big-endian into a long, and masking with 0xff keeps each
        // byte unsigned.
        long sum = bytes[0] & 0xff;
        for (int i = 1; i < 8; ++i) {
            sum <<= 8;
            sum += bytes[i] & 0xff;
        }
        if (sum < 0) {
            // map negative sums into [8, 107]
            sum = (sum & 0x7fffffffffffffffL) % 100 + 8;
        }
        return sum;
    }

    /** Lower-case hex MD5 of the file's bytes, or null when it cannot be read. */
    public static String getFileMD5String(java.io.File file) {
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // A negative byte still prints as two digits, for example -1 as "ff", because %x
                // formats it as unsigned.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.io.IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
