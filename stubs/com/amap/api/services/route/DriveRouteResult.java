// Stand-in for the map vendor's search SDK drive route answer (com.amap.api.services.route.DriveRouteResult); the
// route service is not bundled, so none is ever made.
package com.amap.api.services.route;

public class DriveRouteResult {
}
