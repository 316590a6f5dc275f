package app.slidecore;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the Slide config SDK's config holder. The SDK keeps the snapshot of the app's
 * config that its server pushed last; there is no config server here, so the snapshot is what
 * was last handed to setAppSnapshot (none at start).
 */
public class SlideConfig {

    private static final SlideConfig INSTANCE = new SlideConfig();

    private volatile JSONObject appSnapshot;

    public static SlideConfig getInstance() {
        return INSTANCE;
    }

    public JSONObject getAppSnapshot() {
        return appSnapshot;
    }

    public void setAppSnapshot(JSONObject snapshot) {
        appSnapshot = snapshot;
    }
}
