package app.pipeline;

import compositor.Composition;

/**
 * A render pipeline: set up for a size, run into a target texture or framebuffer, and released.
 */
public interface Pipeline {

    void initialize(int width, int height);

    void renderTo(int targetId, int targetTextureType);

    Composition getComposition();

    void release();
}
