/*
 * Parameter object for the keyword-count call named in API_NAME; callers set the public fields
 * directly, while the name, version and flags come preset.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class CountTotalKeywordSizeRequest extends BaseRequest {

    /**
     * mtop.kepler.KeywordService.countTotalKeywordSize
     */
    public String API_NAME = "mtop.kepler.KeywordService.countTotalKeywordSize";

    /**
     * These are primitive longs, so any ID or filter the caller skips defaults to 0, not null.
     */
    public long campaignId;

    public long adgroupId;

    public long device;

    public long status;

    public long reportTime;


    public String extMap = null;
    /**
     * 分页查询指定页码
     */
    public long pageNo;

    /**
     *  排序字段名
     */
    public String sortField;

    /**
     * 排序方式
     */
    public String orderBy;



    public String VERSION = "1.0";

    public boolean NEED_ECODE = true;

    public boolean NEED_SESSION = true;

}
