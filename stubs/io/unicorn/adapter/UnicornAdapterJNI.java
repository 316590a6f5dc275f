// Stand-in for the unicorn engine's native adapter bridge (plain stand-in: no native library;
// the Java stand-in engine counts as loaded). Members are the ones app.unicorn.UnicornEngineManager calls.
package io.unicorn.adapter;

import java.util.HashSet;
import java.util.Set;

public class UnicornAdapterJNI {
    private static final UnicornAdapterJNI INSTANCE = new UnicornAdapterJNI();
    private final Set<String> destroyedAdapters = new HashSet<>();

    public static UnicornAdapterJNI instance() {
        return INSTANCE;
    }

    public boolean libraryLoaded() {
        return true;
    }

    public void destroyUnicornWeexAdapter(String instanceId) {
        destroyedAdapters.add(instanceId);
    }
}
