// Stand-in for the unicorn engine's render mode of a component.
package io.unicorn.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
