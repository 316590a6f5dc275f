// Stand-in for the map vendor's search SDK bus route answer (com.amap.api.services.route.BusRouteResult); the
// route service is not bundled, so none is ever made.
package com.amap.api.services.route;

public class BusRouteResult {
}
