// Stand-in for the TMS (themis) container's manifest, the engine's plug-in list (themis SDK, an
// engine not rebuilt here): a subclass adds its adapters to the list this base gives.
package manifest;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterRegistry;

public class TMSManifest {
    public List<AdapterRegistry.Entry> getAdapters() {
        return new ArrayList<>();
    }
}
