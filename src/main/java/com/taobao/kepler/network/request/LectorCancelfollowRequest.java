/*
 * Parameter holder for the lectorservice cancelfollow API. Callers assign the public lectorId
 * directly; it stays 0 otherwise.
 */
package com.taobao.kepler.network.request;

public class LectorCancelfollowRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.lectorservice.cancelfollow";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;
    public long lectorId = 0;
}
