package com.taobao.kepler.utils;

public class ColorUtils {
    /**
     * Opaque ARGB colours with alpha 0xff, indexed by callers.
     */
    public static int[] KPcolors = {0xfff26222, 0xff4a7bf8, 0xff4ab65c};
}
