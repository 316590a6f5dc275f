package com.taobao.drabelor.business.beautysticker.json;

import java.io.Serializable;

/**
 * A sprite sheet index: the frames in play order and the size of the sheet image.
 */
public class SpriteSheet1 implements Serializable {
    static final SpriteSheet1[] ARRAY = new SpriteSheet1[]{};

    public FrameInfo1[] frames;
    public Meta meta;

    public static class Meta implements Serializable {
        public Size size;
    }

    public static class Size implements Serializable {
        public int w;
        public int h;
    }
}
