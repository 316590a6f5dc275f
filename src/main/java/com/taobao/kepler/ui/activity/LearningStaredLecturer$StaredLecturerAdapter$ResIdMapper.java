/*
 * Loads a native library when the class initializes, then offers a Java and a native resource-id
 * lookup.
 */
package com.taobao.kepler.ui.activity;

public class LearningStaredLecturer$StaredLecturerAdapter$ResIdMapper {
    static {
        System.loadLibrary("mobisec");
    }

    public static int getResId_java(int realId) {
        // For example, 0x10005 maps to 0x5, and any input below 0x10000 comes out negative.
        return realId - 0x10000;
    }

    public static native int getResId_native(String realId);
}
