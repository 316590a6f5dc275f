package com.alibaba.triver.cannal_engine.manager;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps one widget engine per engine generation and starts it on first need.
 */
public class TRWidgetEngineManager {
    public enum WidgetEngine {
        V2, V3, V3_VUE
    }

    private static final TRWidgetEngineManager INSTANCE = new TRWidgetEngineManager();

    private final Map<WidgetEngine, com.alibaba.triver.cannal_engine.manager.WidgetEngine> engines = new EnumMap<>(WidgetEngine.class);

    public static TRWidgetEngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized com.alibaba.triver.cannal_engine.manager.WidgetEngine getCurrentEngine(WidgetEngine type) {
        return engines.get(type);
    }

    /** The engine of that generation, created and initialised when there is none yet; null for a generation this build has no engine for. */
    public synchronized com.alibaba.triver.cannal_engine.manager.WidgetEngine initEngineIfNecessary(WidgetEngine type) {
        com.alibaba.triver.cannal_engine.manager.WidgetEngine engine = engines.get(type);
        if (engine == null) {
            engine = createEngine(type);
            if (engine == null) {
                return null;
            }
            engines.put(type, engine);
        }
        engine.init();
        return engine;
    }

    /** Drops the engine of that generation; it is destroyed once its last instance is gone. */
    public synchronized void invalidEngine(WidgetEngine type) {
        com.alibaba.triver.cannal_engine.manager.WidgetEngine engine = engines.remove(type);
        if (engine != null) {
            engine.setInvalid();
        }
    }

    private com.alibaba.triver.cannal_engine.manager.WidgetEngine createEngine(WidgetEngine type) {
        if (type == WidgetEngine.V2) {
            return new UnicornWidgetEngine();
        }
        return null;
    }
}
