/*
 * Adds RouteInfo entries, keyed by string, into the caller-supplied atlas map.
 */
package app.router;

import routing.RouteInfo;

import java.util.Map;

public interface RouteGroupLoader {
    void loadInto(Map<String, RouteInfo> atlas);
}
