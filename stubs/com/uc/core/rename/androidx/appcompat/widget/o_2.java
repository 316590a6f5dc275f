// Stand-in for a StringBuilder helper renamed into the web core (com.uc.core.rename.androidx.appcompat.widget.o_2).
package com.uc.core.rename.androidx.appcompat.widget;

public final class o_2 {
    private o_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
