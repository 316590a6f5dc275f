/*
 * Supplies editor modules to the hub customizer by name, keeping no state between calls. The hub,
 * cut and music cases build new objects on each call. Cut and music are anonymous EditModule
 * subclasses whose createFragment returns a new panel fragment each time. The filter case is taken
 * from a FilterPanelProvider.
 */
package app.customizer2;

import app.customizer.HubCustomizer;
import app.customizer.CustomizerModule;
import app.customizer.hub.CustomizerHubModule;
import app.filter.FilterPanelProvider;

import com.taobao.drabelor.container.edit.impl.modules.cut.CutPanelFragment;
import com.taobao.taopai.container.edit.impl.modules.music.MusicPanelFragment;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import module.EditModule;

public class CustomizerModuleProvider extends HubCustomizer {

    @Override
    public String getName() {
        return null;
    }

    @Override
    public CustomizerModule onCreateModule(String name) {
        // "customizer_hub" and the cut, music and filter tools of the hub map to modules; every other
        // name returns null, so callers must handle a null module.
        switch (name) {
            case "customizer_hub":
                return new CustomizerHubModule();
            case "Cut":
                return new EditModule() {
                    @Override
                    public CustomFragment createFragment() {
                        return new CutPanelFragment();
                    }
                };
            case "Music":
                return new EditModule() {
                    @Override
                    public CustomFragment createFragment() {
                        return new MusicPanelFragment();
                    }
                };
            case "Filter":
                // Filter is served by the module the filter provider returns for the
                // "Filter-panel" key, not by an EditModule built here.
                return new FilterPanelProvider().getModule("Filter-panel");
            default:
                return null;
        }
    }

    @Override
    public void release() {
    }
}
