/*
 * Request for the creative service's list condition data; it carries only the API name, version,
 * flags and extMap, with no query parameters.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetCreativeListConditionDataRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZCreativeService.getListConditionData";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

}
