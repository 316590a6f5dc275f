package com.uc.webkit.impl;

/** Argument checks shared by the webkit glue. */
public final class ObjectChecks {
    /** Throws NullPointerException when value is null. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
