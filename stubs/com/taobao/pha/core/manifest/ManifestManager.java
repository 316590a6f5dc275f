// Stand-in for the PHA SDK's manifest store (com.taobao.pha.core.manifest.ManifestManager): manifests handed in
// by the host, kept under a hash of their URI that the PHA fragment is given.
package com.taobao.pha.core.manifest;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ManifestManager {
    private static final ManifestManager INSTANCE = new ManifestManager();
    private final Map<Integer, String> manifests = new HashMap<>();

    public static ManifestManager instance() {
        return INSTANCE;
    }

    public synchronized int injectManifest(Uri uri, String manifest) {
        int hash = uri.toString().hashCode();
        manifests.put(hash, manifest);
        return hash;
    }

    public synchronized String getManifest(int hash) {
        return manifests.get(hash);
    }
}
