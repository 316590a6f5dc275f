// Stand-in for the FCanvas engine's builder (obfuscated com.taobao.android.fcanvas.integration.a_2.b): keeps the
// host's image provider and builds the factory that makes canvas instances.
package com.taobao.android.fcanvas.integration.a_2;

import com.taobao.android.fcanvas.integration.image.ExternalAdapterImageProvider;

public class b {
    private ExternalAdapterImageProvider imageProvider;

    public b withExternalImageProvider(ExternalAdapterImageProvider provider) {
        this.imageProvider = provider;
        return this;
    }

    public a build() {
        return new a(imageProvider);
    }
}
