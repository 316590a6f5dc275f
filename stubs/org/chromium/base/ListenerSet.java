// Stand-in for the web engine's observer set (org.chromium.base.ListenerSet): an ordered set of
// listeners that can be cleared.
package org.chromium.base;

import java.util.LinkedHashSet;

public final class ListenerSet {
    private final LinkedHashSet<Object> listeners = new LinkedHashSet<>();

    public void clear() {
        listeners.clear();
    }
}
