package app.shorturl.service;

/**
 * Turns the numeric ids of long URLs into the short codes of short URLs and back: base 62 over
 * the characters the short-URL rules match ([0-9a-zA-Z]).
 */
public class ShortUrlCodec {

    public static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static String encode(Long value) {
        long v = value.longValue();
        if (v == 0) {
            return String.valueOf(DIGITS.charAt(0));
        }
        StringBuilder sb = new StringBuilder();
        while (v > 0) {
            sb.append(DIGITS.charAt((int) (v % DIGITS.length())));
            v /= DIGITS.length();
        }
        return sb.reverse().toString();
    }

    public static long decode(String code) {
        long v = 0;
        for (int i = 0; i < code.length(); i++) {
            int d = DIGITS.indexOf(code.charAt(i));
            if (d < 0) {
                throw new IllegalArgumentException("not a short code: " + code);
            }
            v = v * DIGITS.length() + d;
        }
        return v;
    }
}
