/*
 * Adds RouteInfo entries, keyed by string, into a caller-supplied routes map.
 */
package app.router;

import routing.RouteInfo;

import java.util.Map;

public interface RouteRootLoader {
    void loadInto(Map<String, RouteInfo> routes);
}
