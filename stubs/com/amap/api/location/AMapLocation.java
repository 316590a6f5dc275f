// Stand-in for the map vendor's location SDK fix (com.amap.api.location.AMapLocation): a platform Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /** A platform fix carries no reverse-geocoded city. */
    public String getCity() {
        return null;
    }

    public static final int LOCATION_SUCCESS = 0;

    private int errorCode;

    /** 0 for a fix; the client's error codes otherwise. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
