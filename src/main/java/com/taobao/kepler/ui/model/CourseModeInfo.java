/*
 * Holds a display mode, MODE_COURSE unless set to MODE_QA, with read and zan counts.
 */
package com.taobao.kepler.ui.model;

public class CourseModeInfo {
    public static final int MODE_COURSE = 1;
    public static final int MODE_QA = 2;

    public int mode = MODE_COURSE;

    public int readCount;

    public int zanCount;
}
