/*
 * Holds one adzone row under a campaign and adgroup, with its price text, edit flag and report
 * key-value pairs. It inherits the sort field and order.
 */
package com.taobao.kepler.zuanzhan.network.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class MAdzoneHmDTO  extends MBaseDTO {
    public Long campaignId;
    public String campaignName;
    public Long adgroupId;
    public String adgroupName;
    public Long adzoneHmId;
    public String adzoneName;

    public String matrixPrice;//desc:加价比例

    public String priceDoc; //desc: 文档红字
    public String topAppKey; // desc: 是否是股权交叉

    /**
     * Starts at -999 until it is assigned, the same default that MCrowdHmDTO documents.
     */
    public Integer otherCampaignType = -999; // desc:是否是代处理项


    public String topCompanyName;//desc:公司名
    public Integer supportEditPrice; //desc: 1:支持编辑, 0:不支持编辑
    public List<MKeyValueDTO> reportDataList; //report

}
