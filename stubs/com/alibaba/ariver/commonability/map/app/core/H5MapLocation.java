// Stand-in for the mini-app engine's map location (com.alibaba.ariver map ability): a location fix that also
// carries the location service's error code and text (0 is a good fix).
package com.alibaba.ariver.commonability.map.app.core;

import android.location.Location;

public class H5MapLocation extends Location {
    public int errorCode;
    public String errorInfo;

    public H5MapLocation(String provider) {
        super(provider);
    }

    /** A plain Location, which carries no error, reads as 0. */
    public static int getErrorCode(Location location) {
        return location instanceof H5MapLocation ? ((H5MapLocation) location).errorCode : 0;
    }

    public static String getErrorInfo(Location location) {
        return location instanceof H5MapLocation ? ((H5MapLocation) location).errorInfo : null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
