// Stand-in for the web engine's lifetime flag (org.chromium.base.lifetime.DestroyChecker): remembers
// that destroy() ran.
package org.chromium.base.lifetime;

public final class DestroyChecker {
    private boolean destroyed;

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
