/*
 * Parameter holder for the lectorservice follow API. lectorId is assigned directly and defaults to
 * 0.
 */
package com.taobao.kepler.network.request;

public class LectorFollowRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.lectorservice.follow";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;
    public long lectorId = 0;
}
