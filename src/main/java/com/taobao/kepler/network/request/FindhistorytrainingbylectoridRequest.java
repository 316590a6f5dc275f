/*
 * Describes a paged query for one lecturer's past trainings; lectorId and pageNo are public fields
 * the caller sets, and both start at 0.
 */
package com.taobao.kepler.network.request;

/**
 * 查询直播间的历史课程列表
 */
public class FindhistorytrainingbylectoridRequest extends BaseRequest{

    public FindhistorytrainingbylectoridRequest() {
    }

    public String API_NAME="mtop.kepler.trainingservice.findhistorytrainingbylectorid";

    public String VERSION="1.0";

    public boolean NEED_ECODE=true;

    public boolean NEED_SESSION=true;

    public String extMap=null;

    /**
     * 讲师ID
     */
    public long lectorId = 0;
    /**
     * 页码
     */
    public long pageNo = 0;
}
