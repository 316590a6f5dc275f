// Stand-in for the map vendor's search SDK ride route answer (com.amap.api.services.route.RideRouteResult); the
// route service is not bundled, so none is ever made.
package com.amap.api.services.route;

public class RideRouteResult {
}
