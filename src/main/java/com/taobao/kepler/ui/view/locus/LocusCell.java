package com.taobao.kepler.ui.view.locus;

/**
 * One point of the gesture-lock grid: its centre, its index in the drawn password and its state.
 */
public class LocusCell {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_CHECK = 1;
    public static final int STATE_CHECK_ERROR = 2;

    public float x;
    public float y;
    public int index;
    public int state = STATE_NORMAL;

    public LocusCell(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
