// Stand-in for the analytics SDK's logger (obfuscated name h in com.alibaba.mtl.log.utils): debug lines to the platform log.
package com.alibaba.mtl.log.utils;

import android.util.Log;

import java.util.Arrays;

public class h {
    public static void d(String tag, Object... parts) {
        Log.d(tag == null ? "mtl" : tag, Arrays.toString(parts));
    }
}
