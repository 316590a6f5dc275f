/*
 * Describes a paged query for self-service courses in one category; pageNo and categoryId are
 * public fields, both 0 until the caller assigns them.
 */
package com.taobao.kepler.network.request;

/**
 * 查询自助课程列表
 */
public class FindselfcoursepageRequest extends BaseRequest{

    public FindselfcoursepageRequest() {
    }

    public String API_NAME="mtop.kepler.mcourseservice.findselfcoursepage";

    public String VERSION="1.0";

    public boolean NEED_ECODE=true;

    public boolean NEED_SESSION=true;

    public String extMap=null;
    /**
     * 页码
     */
    public long pageNo = 0;
    /**
     * 课程类别ID
     */
    public long categoryId = 0;
}
