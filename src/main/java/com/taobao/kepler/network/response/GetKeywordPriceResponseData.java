package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Unlike GetKeywordByIdV2ResponseData, mobileFlag and pcLeftFlag are strings here. Code shared
 * between the two types must convert them.
 */
public class GetKeywordPriceResponseData implements IMTOPDataObject {

    public Long keywordId;//词id
    public String keyword;//关键词
    public String avgPrice;//市场参考价
    public String bidPrice;//默认出价
    public String pcScore;//电脑得分
    public String mobilePrice;//移动出价
    public String mobilePriceRate;//移动比例
    public String mobileScore;//移动得分
    public String mobileFlag;//是否可设置添加到移动端
    public Integer status;//0:正常 1：暂停 2:待激活可售 3:待激活暂停
    public String statusDescr;//状态文字描述
    public Integer isUseDefaultPrice;//1:使用默认出价 0：不使用默认出价
    // true：0-结果页左一屏 false：4-结果页
    public String pcLeftFlag;
    public String defaultPrice;
}
