/*
 * Holds one creative row with its campaign and adgroup ids and names, image URL and report pairs.
 * It inherits the temporary selection flag.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class ZzCreativeDTO extends ZzMgrSelSupportDTO {
    public String topAppKey;
    public Long campaignId;
    public String campaignName;
    public Long adgroupId;
    public String adgroupName;
    public Long creativeId;
    public String creativeName;
    public String imgUrl;
    public List<MKeyValueDTO> reportDataList; //report

}
