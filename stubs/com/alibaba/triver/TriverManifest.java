// Stand-in for the mini-app kit's base manifest (com.alibaba.triver.TriverManifest): the kit's own
// extensions and proxies are engine internals not in this build, so both lists start empty and a host
// manifest adds to them.
package com.alibaba.triver;

import com.alibaba.ariver.integration.RVManifest;

import java.util.ArrayList;
import java.util.List;

public class TriverManifest implements RVManifest {
    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        return new ArrayList<>();
    }

    @Override
    public List<IProxyManifest> getProxies() {
        return new ArrayList<>();
    }
}
