/*
 * Abstract customizer that hands out named modules. It builds each one through the subclass hook
 * onCreateModule and keeps successful results in a shared map, so later lookups for the same name
 * return the same instance.
 */
package app.customizer;

import android.text.TextUtils;

import com.taobao.taopai.custom.api.TaopaiCustomizer;

import java.util.HashMap;

import app.customizer.CustomizerModule;

public abstract
class HubCustomizer extends TaopaiCustomizer {

    public static final
    String NAME_HUB = "customizer_hub";
    public final
    HashMap<String, CustomizerModule> modules = new HashMap<>();


    /**
     * Called by getModule only for names not yet in the map; returning null leaves the name
     * uncached, so the next request calls this again.
     */
    public abstract
    CustomizerModule onCreateModule(String moduleName);

    // Creates the module on first request and caches it; null results are not cached
    public final
    CustomizerModule getModule(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        CustomizerModule customizerModule;
        if (!modules.containsKey(name)) {
            customizerModule = onCreateModule(name);
            if (customizerModule != null) {
                modules.put(name, customizerModule);
            }
        } else {
            customizerModule = modules.get(name);
        }
        return customizerModule;
    }

    @Override
    public
    int getTargetFeature() {
        return 4;
    }

}
