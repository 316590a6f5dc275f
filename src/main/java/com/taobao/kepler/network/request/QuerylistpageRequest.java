/*
 * Holds the parameters of the querylistpage call: a city, a page number and a latitude/longitude
 * pair, next to the fixed API name, version and flags. Every field is private and is reached only
 * through its getter and setter pair, which store and return values unchanged.
 */
package com.taobao.kepler.network.request;

public class QuerylistpageRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.mwtsubwaycampservice.querylistpage";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;

    /**
     * Null until set, and the class does not require a city to be given together with coordinates.
     */
    private String city = null;
    /**
     * Starts at 0, and no lower bound is enforced, so the caller decides which page numbering to
     * send.
     */
    private long pageNo = 0;
    /**
     * Latitude and longitude both default to 0.0, which is a real point, so a pair that was never
     * set looks the same as one set to 0.0.
     */
    private double latitude = 0;
    private double longitude = 0;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getExtMap() {
        return extMap;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }
}
