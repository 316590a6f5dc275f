// Stand-in for the web engine's build/feature info (org.chromium.base.BuildInfo): the in-renderer GPU
// switch, kept in RendererFlags.
package org.chromium.base;

public final class BuildInfo {
    private BuildInfo() {
    }

    public static boolean enableInRendererGpu() {
        return RendererFlags.inRendererGpu;
    }

    public static void disableInRendererGpu() {
        RendererFlags.inRendererGpu = false;
    }
}
