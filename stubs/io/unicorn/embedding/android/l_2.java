// Stand-in for the unicorn engine's render component built on a cached engine (plain stand-in:
// keeps the engine id, render mode and destroy flag it was built with; renders nothing).
package io.unicorn.embedding.android;

import android.app.Activity;

public class l_2 implements i_2 {
    public final String engineId;
    public final boolean destroyEngineWithComponent;
    public final RenderMode renderMode;
    public final Activity activity;

    l_2(String engineId, boolean destroyEngineWithComponent, RenderMode renderMode, Activity activity) {
        this.engineId = engineId;
        this.destroyEngineWithComponent = destroyEngineWithComponent;
        this.renderMode = renderMode;
        this.activity = activity;
    }

    public static Builder withCachedEngine(String engineId) {
        return new Builder(engineId);
    }

    public static class Builder {
        private final String engineId;
        private boolean destroyEngine;
        private RenderMode renderMode = RenderMode.surface;

        Builder(String engineId) {
            this.engineId = engineId;
        }

        public Builder destroyEngineWithComponent(boolean destroy) {
            this.destroyEngine = destroy;
            return this;
        }

        public Builder renderMode(RenderMode mode) {
            this.renderMode = mode;
            return this;
        }

        public l_2 build(Activity activity) {
            return new l_2(engineId, destroyEngine, renderMode, activity);
        }
    }
}
