/*
 * Details of a single adgroup and its campaign. Static helpers turn its integer flags and a
 * service string into display text or view visibility codes.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetAdgroupByIdResponseData implements IMTOPDataObject {

    public String topAppKey;
    public Long campaignId;
    public Long adgroupId;
    public String adgroupName;
    public Integer status;
    public String statusDescr;
    public String autoBid;
    public Integer adboardFilter;
    public Integer campaignStatus;
    public String campaignName;
    public Integer campaignPayType;
    public Integer supportEditAdboardFilter;
    public Integer intelligentBid;

    /**
     * Maps the filter flag to display text: 0 gives "关闭" and 1 gives "开启"; null or any other
     * value, such as 2, gives an empty string.
     */
    public static String adboardFilterFormat(Integer adboardFilter) {
        if (adboardFilter == null) {
            return "";
        }else if (adboardFilter==0) {
            return "关闭";
        } else if (adboardFilter==1){
            return "开启";
        }
        return "";
    }

    /**
     * Uses the same mapping as adboardFilterFormat, applied here to the intelligent bid flag.
     */
    public static String intelligentBidFormat(Integer intelligentBid) {
        if (intelligentBid == null) {
            return "";
        }else if (intelligentBid==0) {
            return "关闭";
        } else if (intelligentBid==1){
            return "开启";
        }
        return "";
    }

    /**
     * Returns 8 (View.GONE) when service is non-null and 0 (View.VISIBLE) when it is null;
     * isShowServiceProvider returns the opposite, so the two results never match.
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

}
