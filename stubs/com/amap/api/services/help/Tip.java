// Stand-in for the map vendor's search SDK input tip (com.amap.api.services.help.Tip): a suggested place with its
// id, point, name and address.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String poiID;
    private final LatLonPoint point;
    private final String name;
    private final String address;

    public Tip(String poiID, LatLonPoint point, String name, String address) {
        this.poiID = poiID;
        this.point = point;
        this.name = name;
        this.address = address;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
