// Stand-in for the map vendor's search SDK walk route answer (com.amap.api.services.route.WalkRouteResult); the
// route service is not bundled, so none is ever made.
package com.amap.api.services.route;

public class WalkRouteResult {
}
