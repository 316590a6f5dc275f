/*
 * Exposes an externally owned GL texture as an ImageHost through one pooled Texture frame that is
 * reused for every image. The constructor takes a reference so the frame stays held. set rewrites
 * the frame texture's id and target, and acquireImage hands out further references to that same
 * frame.
 */
package com.taobao.taopai.stage;

import render.gl.Texture;

import pool.PoolFrame;

import app.log.Logger;

public class ExternalImageSource extends ImageHost {
    public final PoolFrame<Texture> pool = new PoolFrame<>(new Texture(), this::onRecycle);

    public final void onRecycle(PoolFrame<Texture> poolFrame, int i) {
        Logger.w("ExternalImageHost", "bogus recycle attempt");
    }

    public void set(int target, int textureId, float[] textureMatrix) {
        Texture texture = pool.get();
        texture.id = textureId;
        texture.target = target;
        texture.sampler = null;
        // Copies as many floats as the inherited matrix holds.
        System.arraycopy(textureMatrix, 0, this.matrix, 0, this.matrix.length);
    }

    public ExternalImageSource() {
        pool.addRef();
        state = 1;
    }

    @Override
    public PoolFrame<Texture> acquireImage() {
        return pool.addRef();
    }

    @Override
    public void setImageSize(int width, int height) {

    }
}
