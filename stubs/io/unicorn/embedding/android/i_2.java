// Stand-in for the unicorn engine's render component contract (what UnicornEngineManager hands out).
package io.unicorn.embedding.android;

public interface i_2 {
    /** Gives the component its render surface back (no engine draws here). */
    default void validRenderSurface() {
    }

    /** Lets the render surface go while the widget is detached. */
    default void invalidRenderSurface() {
    }

    default void recoverImages() {
    }

    default void clearImageCache() {
    }
}
