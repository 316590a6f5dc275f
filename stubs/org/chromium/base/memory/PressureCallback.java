// Stand-in for the web engine's memory-pressure callback (org.chromium.base.memory.PressureCallback).
package org.chromium.base.memory;

public interface PressureCallback {
    void onTrimMemory(int pressure);
}
