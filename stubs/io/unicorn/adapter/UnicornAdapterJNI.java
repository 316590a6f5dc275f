// Stand-in for the unicorn engine's native adapter bridge (plain stand-in: no native library;
// the Java stand-in engine counts as loaded). Members are the ones app.unicorn.UnicornEngineManager and
// UnicornComponent call; no native renderer records a first screen, so its first-screen figures are empty.
package io.unicorn.adapter;

import java.util.HashMap;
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

    public long getUnicornMuiseFirstScreenTimeStamp(int instance) {
        return 0L;
    }

    public long getUnicornMuiseFirstScreenAreaCoverage(int instance) {
        return 0L;
    }

    public String getUnicornMuiseEngineTimeline(int instance) {
        return "";
    }

    public HashMap<String, Long> getUnicornMuiseFirstScreenTimeInfo(int instance) {
        return new HashMap<>();
    }

    public HashMap<String, String> getUnicornMuiseFirstScreenInfo(int instance) {
        return new HashMap<>();
    }
}
