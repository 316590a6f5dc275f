// Stand-in for the mega-ability SDK's ability registry (package registry): ability module names and
// the classes that implement them. init() registers the modules the app ships: the TinyApp module,
// whose implementation the mini-app bridge provides.
package registry;

import java.util.HashMap;
import java.util.Map;

public class AbilityRegistry {
    private static final Map<String, String> MODULES = new HashMap<>();

    public static synchronized void init() {
        MODULES.put("TinyApp", "com.alibaba.triver.pha_engine.megabridge.ability.TinyAppAbilityImpl");
    }

    public static synchronized String get(String namespace) {
        return MODULES.get(namespace);
    }
}
