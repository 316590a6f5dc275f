/*
 * Direct request, not a wbp one, that fixes the getHomeModule API name at version "1.0" with ecode
 * and session flags true.
 */
package com.taobao.kepler2.framework.net.request;

public class HomeRequest extends BaseRequest {
    public final String API_NAME = "mtop.mama.starcloud.OpenIndexService.getHomeModule";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    /**
     * need login
     */
    public boolean NEED_SESSION = true;

}
