/*
 * Serializable keyword record with its id, text, status, status text and formatted bid, a list of
 * per-period KPI items, and the ids of its adgroup and campaign.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * 关键词推广
 */
public class KeywordDTO implements Serializable {

    /**
     * Status codes numbered 0 to 4, declared static but not final.
     */
    public static int KW_STATUS_ONLINE = 0;
    public static int KW_STATUS_CHECKING = 1;
    public static int KW_STATUS_NO_SHOW = 2;
    public static int KW_STATUS_CHECK_REFUSE = 3;
    public static int KW_STATUS_CHECK_DOWN = 4;

    private static final long serialVersionUID = 2162545071857767436L;

    //关键词 id
    public Long keywordId;
    //关键词 名称
    public String keyword;
    //关键词推广状态
    public Integer status;
    //状态描述
    public String statusDescr;
    //出价格式化
    public String bidPriceFormat;

    //周期数据
    public List<KpiItemDTO> reportDataList;


    public Long adgroupId;

    public Long campaignId;
}
