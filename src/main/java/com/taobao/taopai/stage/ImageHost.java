package com.taobao.taopai.stage;

import com.taobao.taopai.ref.PassRef;

import pool.PoolFrame;
import render.gl.Texture;

/**
 * An image source of a stage: its texture, the texture's transform matrix and its ready state
 * (0 no image, 1 an image ready, 2 a newer image waiting).
 */
public abstract class ImageHost {
    public int state;
    public final float[] matrix = new float[16];

    /** The current texture; the caller owns the reference it gets. */
    @PassRef
    public abstract PoolFrame<Texture> acquireImage();

    public abstract void setImageSize(int width, int height);

    public boolean isReady() {
        return 0 != state;
    }

    public boolean isDirty() {
        return 2 == state;
    }

    public float[] getMatrix() {
        return matrix;
    }
}
