package com.taobao.kepler.ui.model;

/**
 * Extra data of a course row: mode 1 is the compact form; otherwise the row shows the read and
 * like counts.
 */
public class CourseExtra {
    public int mode;
    public int readCount;
    public int zanCount;
}
