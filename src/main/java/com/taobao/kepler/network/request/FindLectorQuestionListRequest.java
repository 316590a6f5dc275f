/*
 * Parameters for one page of a lector's question list; page and lectorUserId are longs starting at
 * 0, and extMap is a string starting null.
 */
package com.taobao.kepler.network.request;

/**
 * API to find question list of lector.
 */
public class FindLectorQuestionListRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.MQAService.findLectorQuestionList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public String extMap = null;
    public long page = 0l;
    public long lectorUserId = 0l;
}
