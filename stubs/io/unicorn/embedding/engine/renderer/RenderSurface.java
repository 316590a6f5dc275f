// Stand-in for the unicorn engine's render surface contract: a view the engine's renderer draws into.
package io.unicorn.embedding.engine.renderer;

public interface RenderSurface {
    void attachToRenderer(Renderer renderer);

    void detachFromRenderer();

    Renderer getAttachedRenderer();

    void pause();

    void valid();

    void invalid();
}
