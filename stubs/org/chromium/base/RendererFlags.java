// Stand-in for the web engine's renderer switches (org.chromium.base.RendererFlags): whether GPU
// work runs inside the renderer process.
package org.chromium.base;

public final class RendererFlags {
    public static volatile boolean inRendererGpu = true;

    private RendererFlags() {
    }
}
