// Stand-in for the schedule SDK's location info (com.taobao.android.tschedule.parser.expr.location.LocationInfo):
// the fields of a location fix as text.
package com.taobao.android.tschedule.parser.expr.location;

public class LocationInfo {
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String areaCode;
    public String areaName;
    public String longitude;
    public String latitude;
    public String altitude;
    public String address;
    public String timeStamp;
    public String accuracy;
    public String countryCode;
    public String countryName;
    public String geohash;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getAddress() {
        return address;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getGeohash() {
        return geohash;
    }
}
