/*
 * Serializable keyword diagnosis row that joins server fields (result, current and original rank,
 * suggested and set bid) with client-side state: a setup price, a UI phase, and an outcome tip and
 * status.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class KeywordDiagnoseDetailDTO implements Serializable{

    // ui status
    public static final int UI_STATUS_READY = 0;
    public static final int UI_STATUS_UPDATING = 1;
    public static final int UI_STATUS_RET = 2;

    // ret status
    public static final int RET_STATUS_OK = 0;
    public static final int RET_STATUS_ERR = 1;

    public Long keywordId;
    public String keyword;
    public String diagnoseResult;
    //当前表现排名
    public Integer currentAverageRank;
    //默认0 表示正常，1表示达上限
    public String modifyPriceTarget;
    public String modifyPriceTargetText;
    //锁定竞价
    public String suggestPriceFormat;
    public String type;
    //设置出价
    public String bidPriceFormat;
    //原始排名
    public Integer originalAverageRank;



    public String suggestPrice;

    public String setupPrice;

    /**
     * Starts at UI_STATUS_READY; the three UI_STATUS constants are 0, 1 and 2.
     */
    public int uiStatus = UI_STATUS_READY;

    public String retTip;

    /**
     * Starts at RET_STATUS_OK, which is 0; RET_STATUS_ERR is 1.
     */
    public int retStatus = RET_STATUS_OK;
}
