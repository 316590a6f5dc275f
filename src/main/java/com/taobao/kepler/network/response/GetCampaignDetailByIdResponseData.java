/*
 * Campaign detail values held in public fields with no logic; most are strings, while flags,
 * counts and mobile discount bounds are boxed Integers that can be null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetCampaignDetailByIdResponseData implements IMTOPDataObject {

    public String campaignId;
    public String campaignName;
    public String status;
    public String onlineStatusDescr;//状态描述
    public String statusDescr;
    public Integer computerDescr;//电脑投放状态
    public Integer mobileDescr;//移动投放状态
    /**
     * Held as a string rather than a number, so any arithmetic needs parsing first.
     */
    public String budget;
    public String budgetFormat;//预算花费，每天花费XX元or不限
    public Integer keywordCountFormat;
    public Integer adgroupCountFormat;
    public String isSetBudget;//设置预算
    public String isSetDiscount;//移动折扣
    public Integer minMobileSuggest;//最小移动折扣
    public Integer maxMobileSuggest;//最大移动折扣
    public String mobileSuggest;//建议折扣
    public String mobileDiscount;//设置的移动折扣

}
