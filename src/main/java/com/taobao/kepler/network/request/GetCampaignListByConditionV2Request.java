package com.taobao.kepler.network.request;

/**
 * <p/>
 * CampaignService.findCampaignByConditionV2
 * <p/>
 * Sample:
 * {
 * "orderBy": "descending",
 * "device": 0,
 * "reportTime": 0,
 * "sortField": null,
 * "status": 0,
 * }
 */
public class GetCampaignListByConditionV2Request extends BaseRequest {
    /**
     * reportTime, status and device default to 0, as in the sample. orderBy starts null, unlike
     * the sample's "descending".
     */
    public String API_NAME = "mtop.kepler.CampaignService.findCampaignByConditionV2";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    // 报表时间
    public long reportTime = 0;

    // descending
    public String orderBy = null;

    // field name
    public String sortField = null;

    // 状态
    public long status = 0;

    // 设备类型
    public long device = 0;

    /**
     * Typed as Object, so any value can be assigned.
     */
    public Object extMap;
}
