/*
 * Parameter holder for the single-field weekly-report explanation API. It has public fields and no
 * accessors, so callers assign field, the time strings and comparedWeekType directly.
 */
package com.taobao.kepler.network.request;

public class GetweeklyreportsinglefieldexplainRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.accountservice.getweeklyreportsinglefieldexplain";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;
    public String field = null;
    public String endTimeStr = null;
    public long comparedWeekType = 0;
    public String startTimeStr = null;
}
