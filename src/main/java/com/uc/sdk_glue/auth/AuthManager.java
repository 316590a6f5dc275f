package com.uc.sdk_glue.auth;

import android.content.Context;

/**
 * The core's authorisation check for the SDK that starts it. No authorisation server answers in
 * this build, so an authorisation request is refused.
 */
public final class AuthManager {
    private static Context context;
    private static boolean compatible;

    private AuthManager() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void checkAuthorization(Context ctx, String[] params) {
        throw new SecurityException("core authorisation refused");
    }

    public static void prepare() {
        compatible = false;
    }

    /** The SDK and core versions are compatible when their major versions are equal. */
    public static void checkCompatible(String first, String second) {
        if (first == null || second == null || !major(first).equals(major(second))) {
            throw new IllegalStateException("incompatible versions: " + first + " / " + second);
        }
        compatible = true;
    }

    private static String major(String version) {
        int dot = version.indexOf('.');
        return dot < 0 ? version : version.substring(0, dot);
    }
}
