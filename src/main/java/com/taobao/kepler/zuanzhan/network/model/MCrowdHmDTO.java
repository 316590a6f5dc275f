package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

/**
 * Crowd counterpart of MAdzoneHmDTO, adding suggestionPriceRange and crowdHmType.
 */
public class MCrowdHmDTO extends MBaseDTO {
    public Long campaignId;
    public String campaignName;
    public Long adgroupId;
    public String adgroupName;

    public String matrixPrice;//desc:加价比例
    public String suggestionPriceRange;

    public Long crowHmId;
    public String crowdName; //desc:马上加
    public String priceDoc; //desc: 文档红字
    public Integer crowdHmType; //desc:人群类型
    public String topAppKey; // desc: 是否是股权交叉

    /**
     * -999：默认,无该行为
     * -1: 被代投计划marketing_target
     * 1: 代投计划 accountType
     */
    public Integer otherCampaignType = -999; // desc:是否是代处理项

    /**
     * Boxed Integer that may be null, so compare it with 1 rather than unboxing.
     */
    public Integer supportEditPrice; //desc: 1:支持编辑, 0:不支持编辑
    public List<MKeyValueDTO> reportDataList; //report

    public String topCompanyName;//desc:公司名
}
