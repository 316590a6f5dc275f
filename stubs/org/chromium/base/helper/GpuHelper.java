// Stand-in for the web core's GPU capability probe (org.chromium.base.helper.GpuHelper): no GL driver
// is present here, so the external-image sampler extension is reported as unsupported.
package org.chromium.base.helper;

public final class GpuHelper {
    public static boolean checkSupportSamplerExternalOES() {
        return false;
    }
}
