// Stand-in for a string-join helper renamed into the web core (com.uc.core.rename.androidx.core.graphics.b).
package com.uc.core.rename.androidx.core.graphics;

public final class b {
    private b() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
