/*
 * Base for paged manager list requests: pageNo starts at 0, while the sort order, sort field,
 * report time and time range strings start null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzMgrPagedListBaseRequest extends BaseRequest{

    public int      pageNo = 0;
    public String   orderBy = null;
    public Long     reportTime;
    public String  sortField = null;
    public String  startTimeStr = null;
    public String  endTimeStr = null;

}
