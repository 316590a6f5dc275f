// Stand-in for the unicorn engine's weex adapter bridge (plain stand-in: no native first-screen
// measurement, so no data is recorded for any instance).
package io.unicorn.adapter.weex;

import java.util.HashMap;

public class UnicornWeexAdapterJNI {
    private static final UnicornWeexAdapterJNI INSTANCE = new UnicornWeexAdapterJNI();

    public static UnicornWeexAdapterJNI instance() {
        return INSTANCE;
    }

    public HashMap<String, String> getFirstScreenInfo(String instanceId) {
        return new HashMap<>();
    }

    public long getUnicornFirstScreenAreaCoverage(String instanceId) {
        return 0;
    }

    public String getEngineTimeline(String instanceId) {
        return "";
    }

    public long getUnicornFirstScreenTimeInterval(String instanceId) {
        return 0;
    }

    public long getUnicornFirstScreenTimeStamp(String instanceId) {
        return 0;
    }
}
