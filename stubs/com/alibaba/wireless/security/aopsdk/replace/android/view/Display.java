// Stand-in for the security SDK's privacy wrapper of Display: it asks the platform.
package com.alibaba.wireless.security.aopsdk.replace.android.view;

import android.graphics.Point;

public class Display {
    @SuppressWarnings("deprecation")
    public static void getSize(android.view.Display display, Point outSize) {
        display.getSize(outSize);
    }

    @SuppressWarnings("deprecation")
    public static void getRealSize(android.view.Display display, Point outSize) {
        display.getRealSize(outSize);
    }
}
