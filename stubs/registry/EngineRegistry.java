// Stand-in for the unicorn engine cache: engines kept by id for the components that name them.
package registry;

import java.util.HashMap;
import java.util.Map;

import io.unicorn.embedding.engine.a_2;

public class EngineRegistry {
    private static final EngineRegistry INSTANCE = new EngineRegistry();
    private final Map<String, a_2> engines = new HashMap<>();

    public static EngineRegistry getInstance() {
        return INSTANCE;
    }

    public a_2 get(String engineId) {
        return engines.get(engineId);
    }

    public void put(String engineId, a_2 engine) {
        engines.put(engineId, engine);
    }
}
