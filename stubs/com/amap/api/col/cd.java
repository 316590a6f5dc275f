// Stand-in for the map SDK's device/key info holder (obfuscated name cd in com.amap.api.col): one instance
// that keeps the value the key check hands back.
package com.amap.api.col;

public class cd {
    private static final cd INSTANCE = new cd();
    private Object value;

    public static cd e() {
        return INSTANCE;
    }

    public void a(Object value) {
        this.value = value;
    }
}
