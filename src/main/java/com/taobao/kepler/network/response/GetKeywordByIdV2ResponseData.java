package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Prices, rates and scores are strings and need parsing before arithmetic. The Integer flags may
 * be null, and unboxing null throws NullPointerException, so null-check them or compare with
 * equals.
 */
public class GetKeywordByIdV2ResponseData implements IMTOPDataObject {

    public Long keywordId;//词id
    public String keyword;//关键词
    public String avgPrice;//市场参考价
    public String bidPrice;//默认出价
    public String pcRankDesc;//电脑排名描述
    public String pcScore;//电脑得分
    public String mobilePrice;//移动出价
    public String mobilePriceRate;//移动比例
    public String mobileRankDesc;//移动排名描述
    public String mobileScore;//移动得分
    public Integer mobileFlag;//是否可设置添加到移动端
    public Integer status;//0:正常 1：暂停 2:待激活可售 3:待激活暂停
    public String statusDescr;//状态文字描述
    public String campaignName;//所属计划名称
    public String adgroupName;//所属推广组名称
    public String defaultPrice;//推广组默认出价
    public Integer isUseDefaultPrice;//1:使用默认出价 0：不使用默认出价
    public Integer mobileIsUseDefaultPrice;//1:使用默认出价 0：不使用默认出价
    // true：0-结果页左一屏 false：4-结果页
    public Integer pcLeftFlag;
    // 匹配方式-匹配方式：1广泛 2.精确 3.短语
    public Integer matchScope;
    //是否关注：1关注0未关注
    public Integer isConcern;
}
