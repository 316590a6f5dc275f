package app.customizer2;

import app.customizer.HubCustomizer;
import app.customizer.CustomizerModule;
import app.customizer.hub.CustomizerHubModule;

public class CustomizerModuleProvider extends HubCustomizer {

    @Override
    public String getName() {
        return null;
    }

    @Override
    public CustomizerModule onCreateModule(String name) {
        // Only "customizer_hub" maps to a module; every other name returns null, so callers must
        // handle a null module.
        switch (name) {
            case "customizer_hub":
                return new CustomizerHubModule();
            default:
                return null;
        }
    }

    @Override
    public void release() {
    }
}
