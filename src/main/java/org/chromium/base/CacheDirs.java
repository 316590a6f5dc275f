/*
 * An Iterator that can also be restarted through reset, as NullSkippingIterator does over a
 * ListenerList.
 */
package org.chromium.base;

import java.util.Iterator;

public interface CacheDirs extends Iterator {
    void reset();
}
