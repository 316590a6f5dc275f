// Stand-in for the unicorn engine's overscroll callback, set on a component's engine channel.
package io.unicorn.embedding.android;

public interface OverscrollListener {
}
