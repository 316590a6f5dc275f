/*
 * Parameter holder for the self-course listing API. productId is a public field assigned directly
 * and defaults to 0.
 */
package com.taobao.kepler.network.request;

public class ListselfcourseRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.mcourseservice.listselfcourse";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;
    public long productId = 0;
}
