/*
 * Holds the parameters of the MSettingService replaceRptField call as public fields, with no
 * accessors or checks: a list of report column keys and a fieldType that starts at 0, the keyword
 * report.
 */
package com.taobao.kepler.network.request;

import java.util.List;

public class ReplaceRptFieldRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MSettingService.replaceRptField";
    /**
     * 版本信息
     */
    public String VERSION = "1.0";
    /**
     * 是否需要传递ECODE参数
     */
    public boolean NEED_ECODE = true;
    /**
     * 是否需要传入SESSION
     */
    public boolean NEED_SESSION = true;
    /**
     * 扩展参数,请求时设置为null
     */
    public Object extMap;
    /**
     * 报表列的KEY
     */
    public List<String> fieldList;
    /**
     * 0:关键词报表；1:单元报表
     */
    public int fieldType = 0;
}
