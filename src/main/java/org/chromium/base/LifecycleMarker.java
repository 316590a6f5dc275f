/*
 * Marker interface with no methods.
 */
package org.chromium.base;

public interface LifecycleMarker {
}
