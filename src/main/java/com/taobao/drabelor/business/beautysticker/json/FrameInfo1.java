package com.taobao.drabelor.business.beautysticker.json;

import java.io.Serializable;

/**
 * One frame of a sprite sheet: its rectangle in the sheet image and how long it shows, in seconds.
 */
public class FrameInfo1 implements Serializable {
    public Rect frame;
    public float duration;

    public static class Rect implements Serializable {
        public int x;
        public int y;
        public int w;
        public int h;
    }
}
