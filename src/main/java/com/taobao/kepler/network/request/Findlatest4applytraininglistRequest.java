/*
 * Describes the query listing trainings open to apply; it carries only the API name, version and
 * flags, with no parameters.
 */
package com.taobao.kepler.network.request;

/**
 * 查询直播列表接口
 */

public class Findlatest4applytraininglistRequest extends BaseRequest{
    public String API_NAME="mtop.kepler.trainingservice.findlatest4applytraininglist";
    public String VERSION="1.0";
    public boolean NEED_ECODE=true;
    public boolean NEED_SESSION=true;
    public String extMap=null;

}
