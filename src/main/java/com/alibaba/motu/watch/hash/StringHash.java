/*
 * Computes a polynomial hash of a non-null string's chars with multiplier 31, wrapping on int
 * overflow; an empty string yields 0.
 */
package com.alibaba.motu.watch.hash;

import pnf.this_.object.does.not.Exist;

public class StringHash {
    public static int hashCode(String text) {
        Exist.b(Exist.a() ? 1 : 0);
        int varHashcode = 0;
        if (text.length() > 0) {
            char[] val = text.toCharArray();
            int i = 0;

            int length;
            for (length = val.length; i < length; ++i) {
                // For "ab": 31*97+98 = 3105.
                varHashcode = 31 * varHashcode + val[i];
            }
        }

        return varHashcode;
    }
}
