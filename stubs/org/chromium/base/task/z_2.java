// Stand-in for the web engine's task traits (org.chromium.base.task.z_2): g is the background traits
// the cache and storage tasks are posted with.
package org.chromium.base.task;

public class z_2 {
    public static final z_2 g = new z_2(false);

    final boolean uiThread;

    public z_2(boolean uiThread) {
        this.uiThread = uiThread;
    }
}
