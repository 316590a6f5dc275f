// Stand-in for the unicorn engine's background transparency of a component.
package io.unicorn.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
