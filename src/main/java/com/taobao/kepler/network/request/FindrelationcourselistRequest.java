/*
 * Describes the query for courses related to a live room, keyed by courseId, a public field that
 * stays 0 until the caller sets it.
 */
package com.taobao.kepler.network.request;

/**
 * 查询直播间相关课程
 */
public class FindrelationcourselistRequest extends BaseRequest{

    public FindrelationcourselistRequest() {
    }

    public String API_NAME="mtop.kepler.courseservice.findrelationcourselist";

    public String VERSION="1.0";

    public boolean NEED_ECODE=true;

    public boolean NEED_SESSION=true;

    public String extMap=null;
    /**
     * 课程ID
     */
    public long courseId = 0;
}
