// Stand-in for the unicorn engine's render component contract (what UnicornEngineManager hands out).
package io.unicorn.embedding.android;

public interface i_2 {
}
