/*
 * Serializable campaign warning row. It combines server fields (status, budget, suggested budget,
 * budget and smooth flags, keyword and adgroup counts), all held as strings, with client-side
 * setup values, a UI phase, and an outcome tip and status.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class MCampaignWarningDTO implements Serializable{



    // ui status
    public static final int UI_STATUS_READY = 0;
    /**
     * Same names and values as the UI status constants in KeywordDiagnoseDetailDTO.
     */
    public static final int UI_STATUS_UPDATING = 1;
    public static final int UI_STATUS_RET = 2;

    // ret status
    public static final int RET_STATUS_OK = 0;
    public static final int RET_STATUS_ERR = 1;

    private static final long serialVersionUID = 6249176003025852432L;
    public String status;
    public String statusDescr;
    public String campaignName;
    public String campaignId;
    public String budgetFormat;
    public String suggestBudgetFormat;
    public String suggestValue;
    public String hasBudget;
    public String smooth;
    public String keywordCountFormat;
    public String adgroupCountFormat;


    public String setupBudget;

    public String suggestBudget;

    public String setupHasBudget;

    public String setupSmooth;

    /**
     * Starts at UI_STATUS_READY, which is 0.
     */
    public int uiStatus = UI_STATUS_READY;

    public String retTip;

    /**
     * Starts at RET_STATUS_OK, which is 0; RET_STATUS_ERR is 1.
     */
    public int retStatus = RET_STATUS_OK;
}
