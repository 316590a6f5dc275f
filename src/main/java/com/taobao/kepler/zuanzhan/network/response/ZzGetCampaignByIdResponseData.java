/*
 * Details of a single campaign, plus static helpers that format its fields for a view. The date
 * helpers share one rule: if either date string is empty, or the end equals "2199-01-01", the
 * period is blanked or hidden; otherwise it is shown. The emptiness check always runs first, so
 * equals is never called on a null end date.
 */
package com.taobao.kepler.zuanzhan.network.response;

import android.text.TextUtils;
import android.view.View;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetCampaignByIdResponseData implements IMTOPDataObject {

    public static final int BUDGET=0;
    public static final int CAMP_NAME=1;
    /**
     * Defaults to -1, a value distinct from both BUDGET (0) and CAMP_NAME (1).
     */
    public int editTo = -1;

    public String topAppKey;
    public Long campaignId;
    public String campaignName;
    public Integer campaignPayType;
    /**
     * yyyy-mm-dd
     */
    public String startTime;
    /**
     * yyyy-mm-dd
     */
    public String endTime;
    public Integer spreadType;
    public String autoBid;
    public Integer status;
    public String statusDescr;
    public String chargeRatio;
    public String budgetFormat;

    /**
     * Maps the spread type: null and 0 give an empty string and 1 gives "尽快投放"; every other value,
     * for example 2, falls through to "均匀投放".
     */
    public static String spreadTypeFormat(Integer spreadType) {
        if (spreadType == null) {
            return "";
        }else if (spreadType==0) {
            return "";
        } else if (spreadType==1){
            return "尽快投放";
        }
        return "均匀投放";
    }

    /**
     * Joins the dates with " 至 ", so start A and end B give "A 至 B"; under the shared hide rule it
     * returns an empty string.
     */
    public static String timePeriod(String startDate, String endDate) {

        if(TextUtils.isEmpty(startDate)||TextUtils.isEmpty(endDate)){
            return "";
        }
        String endDateStr=endDate;
        // "2199-01-01" marks an unlimited end date
        if(endDateStr.equals("2199-01-01")){
            return "";
        }
        return (startDate+" 至 "+endDate);
    }

    /**
     * Returns View.GONE under the shared hide rule and View.VISIBLE otherwise;
     * startTimeDotVisibility below applies the identical test.
     */
    public static int endTimeDotVisibility(String startDate,String endDate) {
        if(TextUtils.isEmpty(startDate)||TextUtils.isEmpty(endDate)){
            return View.GONE;
        }
        if(endDate.equals("2199-01-01")){
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public static int startTimeDotVisibility(String startDate,String endDate) {
        String endDateStr=endDate;
        if(TextUtils.isEmpty(startDate)||TextUtils.isEmpty(endDateStr)){
            return View.GONE;
        }
        if(endDateStr.equals("2199-01-01")){
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Returns endDate unchanged, or an empty string under the shared hide rule.
     */
    public static String endTime(String startDate,String endDate) {
        if(TextUtils.isEmpty(startDate)||TextUtils.isEmpty(endDate)){
            return "";
        }
        String endDateStr=endDate;
        if(endDateStr.equals("2199-01-01")){
            return "";
        }
        return endDate;
    }

    /**
     * Returns 8 (View.GONE) for a non-null service and 0 (View.VISIBLE) for null;
     * isShowServiceProvider inverts this, so the two views never show together.
     */
    public static int  isShowNormal(String service){
        int result=0;
        if(service!=null){
            result=8;
        }
        return result;
    }

    public static int  isShowServiceProvider(String service){
        int result=8;
        if(service!=null){
            result=0;
        }
        return result;
    }

    /**
     * Unlike the other date helpers, an end date equal to "2199-01-01" yields "不限" rather than an
     * empty string; empty input still yields an empty string, and otherwise startDate is returned.
     */
    public static String startTime(String startDate,String endDate) {
        if(TextUtils.isEmpty(startDate)||TextUtils.isEmpty(endDate)){
            return "";
        }
        String endDateStr=endDate;
        if(endDateStr.equals("2199-01-01")){
            return "不限";
        }
        return startDate;
    }

    /**
     * Returns View.INVISIBLE only when smartBidStat is exactly "1"; null, empty, "0" or any other
     * text keep the default 0 (View.VISIBLE).
     */
    public static int  isShowBidLayout(String smartBidStat){
        int result=0;
        if(!TextUtils.isEmpty(smartBidStat)) {
            if(smartBidStat.equals("1")) {
                result = View.INVISIBLE;
            }else if(smartBidStat.equals("0")){
            }
        }
        return result;
    }

}
