// Stand-in for the payment SDK's random session-key maker (com.alipay.sdk.m.t.a_2.a(length)):
// a random letters-and-digits text of the given length.
package com.alipay.sdk.m.t;

import java.security.SecureRandom;

public final class a_2 {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private a_2() {
    }

    public static String a(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return text.toString();
    }
}
