/*
 * Holds one creative row with an image link, the names and ids of its campaign and ad group, and
 * report values, plus the selection flag it inherits from SelectableDTO.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class CreativeDTO extends SelectableDTO{
    public Long creativeId;
    public Long adgroupId;
    public String imgUrl;
    public String topAppKey;

    public Long campaignId;
    public String adgroupName;
    public String creativeName;
    public String campaignName;
    public List<MKeyValueDTO> reportDataList;
}
