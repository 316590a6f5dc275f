/*
 * Describes the query for a lecturer's trainings that have not started yet; lectorId is a public
 * field that stays 0 until the caller sets it.
 */
package com.taobao.kepler.network.request;

/**
 * 查询直播间的待开始课程列表
 */
public class FindtrainingofunstartlistbylectoridRequest extends BaseRequest{

    public FindtrainingofunstartlistbylectoridRequest() {
    }

    public String API_NAME="mtop.kepler.trainingservice.findtrainingofunstartlistbylectorid";

    public String VERSION="1.0";

    public boolean NEED_ECODE=true;

    public boolean NEED_SESSION=true;

    public String extMap=null;
    /**
     * 讲师ID
     */
    public long lectorId = 0;
}
