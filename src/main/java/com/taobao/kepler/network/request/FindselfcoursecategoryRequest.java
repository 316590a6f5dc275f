/*
 * Describes the query for self-service course categories; it carries only the public API name,
 * version and flags, with no parameters.
 */
package com.taobao.kepler.network.request;

/**
 * 查询自助课程分类列表
 */
public class FindselfcoursecategoryRequest extends BaseRequest{

    public FindselfcoursecategoryRequest() {
    }

    public String API_NAME="mtop.kepler.mcourseservice.findselfcoursecategory";

    public String VERSION="1.0";

    public boolean NEED_ECODE=true;

    public boolean NEED_SESSION=true;

    public String extMap=null;
}
