/*
 * Builds the full URLs of the app's H5 pages, switching between an online host and two proxy
 * hosts. getHost and getEditHost each pick a host template that holds one %s, and the page path is
 * formatted into that slot. The plain page getters pass a bare path, while each edit getter first
 * URL-encodes its arguments, fills them into a path template that already has a query string, and
 * then formats that path into the edit host. The feedback getter returns a fixed URL with no host
 * switching.
 */
package com.taobao.kepler.utils;

import android.content.Context;
import android.net.Uri;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.util.EnvironmentSwitcherV2;

import java.net.URLEncoder;

public class ShareWebUtils {

    /*
     * 配置不同环境的url，让域名和页面路径可以随意切换
     * */
    private static final String HOST_ONLINE = "https://pages.example%s";
    /**
     * Uses "?host=" because the plain page paths carry no query string, so the host parameter
     * starts the query.
     */
    private static final String HOST_PRE = "http://proxy-pre.example%s?host=pages.example";
    private static final String HOST_DAILY = "http://proxy-daily.example%s?host=pages-daily.example";

    private static final String EDIT_HOST_ONLINE = "https://pages.example%s";
    private static final String EDIT_HOST_PRE = "http://proxy-pre.example%s&host=pages.example";
    private static final String EDIT_HOST_DAILY = "http://proxy-daily.example%s&host=pages-daily.example";

    private static final String FEEDBACK_URL="https://feedback.example/h5/m/feedbacks?productId=871&source=Wireless";

    private static final String MY_FEEDBACKS_URL="https://feedback.example/h5/m/myFeedbacks?productId=871&source=Wireless";
    private static final String OPT_TOOL_PATH = "/mmapp/market-manage/index.html";
    private static final String TEST = "/mmapp/campaign-name/index.html";
    private static final String GIFT_PATH = "/mmapp/bonus/index.html";
    private static final String NEW_GUIDE = "/mmapp/guide/index.html";
    /**
     * The %s slots in each edit template are filled in argument order, so the getter's format call
     * must list its values in this same order.
     */
    private static final String CAMP_EDIT_NAME = "/mmapp/campaign-name/index.html?campaignId=%s&campaignName=%s";
    //编辑计划时间折扣
    private static final String CAMP_TIME_DISCOUNT = "/mmapp/campaign-time-discount/index.html?campaignId=%s";
    //编辑计划状态
    private static final String CAMP_EDIT_STATUS = "/mmapp/campaign-status/index.html?campaignId=%s&onlineStatus=%s";
    //编辑每日预算
    private static final String CAMP_EDIT_DAY_BUDGET = "/mmapp/campaign-daybudget/index.html?campaignId=%s&isSetBudget=%s&budget=%s&budgetFormat=%s&smooth=%s";
    //编辑平台与折扣
    private static final String CAMP_EDIT_PLATFORM = "/mmapp/campaign-platform/index.html?campaignId=%s&computerDescr=%s&mobileDescr=%s&mobileDiscount=%s";
    //编辑默认出价
    private static final String ADG_EDIT_DEFAULT_PRICE = "/mmapp/adgroup-default-price/index.html?adgroupId=%s&defaultPrice=%s";
    //编辑移动折扣
    private static final String ADG_EDIT_DISCOUNT = "/mmapp/adgroup-discount/index.html?adgroupId=%s&campaignMobileRate=%s&mobilePriceRate=%s";
    //编辑状态
    private static final String ADG_EDIT_STATUS = "/mmapp/adgroup-status/index.html?adgroupId=%s&onlineStatus=%s";
    //编辑pc出价
    private static final String KW_PRICE4PC = "/mmapp/keyword-price4pc/index.html?adgroupId=%s&keywordId=%s&" +
            "bidPrice=%s&pcScore=%s&pcRankDesc=%s&isUseDefaultPrice=%s&defaultPrice=%s";
    //编辑移动出价
    private static final String KW_PRICE4MOBILE = "/mmapp/keyword-price4mobile/index.html?adgroupId=%s&keywordId=%s&" +
            "mobilePrice=%s&mobileScore=%s&mobileRankDesc=%s&mobileIsUseDefaultPrice=%s&defaultPrice=%s";


    private static final String DATA_CUST_PATH = "/mmapp/setting/index.html";

    public static String getOptToolUrl(Context context) {
        return String.format(getHost(context), OPT_TOOL_PATH);
    }

    public static String getGiftUrl(Context context) {
        return String.format(getHost(context), GIFT_PATH);
    }

    public static String getNewGuideUrl(Context context) {
        return String.format(getHost(context), NEW_GUIDE);
    }

    public static String getDataCustUrl(Context context){
        return String.format(getHost(context), DATA_CUST_PATH);
    }

    /**
     * Returns HOST_ONLINE unless the env_switch string resource enables switching. Switching is
     * read again on every call, so a change of environment index affects the next URL built.
     */
    private static String getHost(Context context) {
        // Only the value "1", in any letter case, turns switching on. Any other value keeps the
        // online host whatever the current environment index is.
        boolean isOpenEnv = context.getString(R.string.env_switch).equalsIgnoreCase("1") ? true : false;
        String hostUrl = HOST_ONLINE;
        if (isOpenEnv) {
            // An index other than 0, 1 or 2 matches no case and leaves the online default in
            // place.
            int current = EnvironmentSwitcherV2.getCurrentEnvIndex();
            switch (current) {
                case 0://online
                    hostUrl = HOST_ONLINE;
                    break;
                case 1://预发
                    hostUrl = HOST_PRE;
                    break;
                case 2://日常
                    hostUrl = HOST_DAILY;
                    break;
            }
        }
        return hostUrl;
    }

    /**
     * Uses the same selection rules as getHost, but returns the templates that append "&host=" so
     * they fit paths that already carry a query.
     */
    private static String getEditHost(Context context) {
        boolean isOpenEnv = context.getString(R.string.env_switch).equalsIgnoreCase("1") ? true : false;
        String hostUrl = EDIT_HOST_ONLINE;
        if (isOpenEnv) {
            int current = EnvironmentSwitcherV2.getCurrentEnvIndex();
            switch (current) {
                case 0://online
                    hostUrl = EDIT_HOST_ONLINE;
                    break;
                case 1://预发
                    hostUrl = EDIT_HOST_PRE;
                    break;
                case 2://日常
                    hostUrl = EDIT_HOST_DAILY;
                    break;
            }
        }
        return hostUrl;
    }

    public static String getCampEditNameUrl(Context context, String id, String content) {
        // The values are encoded before formatting so that characters such as '&' or '=' in a
        // campaign name cannot break the query into extra parameters.
        try {
            id = Uri.encode(id, "UTF-8");
            content = Uri.encode(content, "UTF-8");
        } catch (Exception e) {}
        // Encoded values such as "%E5" are passed as format arguments, not as the format string,
        // so their '%' signs are not read as specifiers. Likewise, the finished path becomes an
        // argument of the host format on the next line.
        String url = String.format(CAMP_EDIT_NAME, id, content);
        return String.format(getEditHost(context), url);
    }

    public static String getCampEditStatusUrl(Context context, String campaignId, String onlineStatus) {
        // URLEncoder applies form encoding, so "a b&c" becomes "a+b%26c". A null argument throws
        // and lands in the empty catch, leaving every value from that one on unencoded, and
        // String.format then writes the null as "null".
        try {
            campaignId = URLEncoder.encode(campaignId, "UTF-8");
            onlineStatus = URLEncoder.encode(onlineStatus, "UTF-8");
        } catch (Exception e) {}
        String url = String.format(CAMP_EDIT_STATUS, campaignId, onlineStatus);
        return String.format(getEditHost(context), url);
    }

    /**
     * isSetBudget, budget, budgetFormat and smooth pass through as opaque strings; no check is
     * made on whether the budget is numeric.
     */
    public static String getCampEditDayBudgetUrl(Context context, String campaignId, String isSetBudget, String budget, String budgetFormat, String smooth) {
        try {
            campaignId = URLEncoder.encode(campaignId, "UTF-8");
            isSetBudget = URLEncoder.encode(isSetBudget, "UTF-8");
            budget = URLEncoder.encode(budget, "UTF-8");
            budgetFormat = URLEncoder.encode(budgetFormat, "UTF-8");
            smooth = URLEncoder.encode(smooth, "UTF-8");
        } catch (Exception e) {}
        // The five encoded values fill the five %s slots of CAMP_EDIT_DAY_BUDGET in order:
        // campaignId, isSetBudget, budget, budgetFormat, smooth.
        String url = String.format(CAMP_EDIT_DAY_BUDGET, campaignId, isSetBudget, budget, budgetFormat, smooth);
        return String.format(getEditHost(context), url);
    }

    public static String getCampEditPlatformUrl(Context context, String campaignId, String computerDescr, String mobileDescr, String mobileDiscount) {
        try {
            campaignId = URLEncoder.encode(campaignId, "UTF-8");
            computerDescr = URLEncoder.encode(computerDescr, "UTF-8");
            mobileDescr = URLEncoder.encode(mobileDescr, "UTF-8");
            mobileDiscount = URLEncoder.encode(mobileDiscount, "UTF-8");
        } catch (Exception e) {}
        // The descriptions may contain spaces or non-ASCII text, which arrive here already
        // form-encoded from the calls above.
        String url = String.format(CAMP_EDIT_PLATFORM, campaignId, computerDescr, mobileDescr, mobileDiscount);
        return String.format(getEditHost(context), url);
    }

    public static String getCampEditTimeDiscountUrl(Context context, String campaignId) {
        try {
            campaignId = URLEncoder.encode(campaignId, "UTF-8");
        } catch (Exception e) {}
        String url = String.format(CAMP_TIME_DISCOUNT, campaignId);
        return String.format(getEditHost(context), url);
    }

    /**
     * Builds the page for editing an ad group's default price, for example adgroupId 7 and price
     * "0.5" give the query "?adgroupId=7&defaultPrice=0.5" before the host is added.
     */
    public static String getAdgEditDefaultPriceUrl(Context context, String adgroupId, String defaultPrice) {
        try {
            adgroupId = URLEncoder.encode(adgroupId, "UTF-8");
            defaultPrice = URLEncoder.encode(defaultPrice, "UTF-8");
        } catch (Exception e) {}
        String url = String.format(ADG_EDIT_DEFAULT_PRICE, adgroupId, defaultPrice);
        return String.format(getEditHost(context), url);
    }

    /**
     * campaignMobileRate and mobilePriceRate are carried as strings exactly as given, apart from
     * encoding.
     */
    public static String getAdgEditDiscountUrl(Context context, String adgroupId, String campaignMobileRate, String mobilePriceRate) {
        try {
            adgroupId = URLEncoder.encode(adgroupId, "UTF-8");
            campaignMobileRate = URLEncoder.encode(campaignMobileRate, "UTF-8");
            mobilePriceRate = URLEncoder.encode(mobilePriceRate, "UTF-8");
        } catch (Exception e) {}
        String url = String.format(ADG_EDIT_DISCOUNT, adgroupId, campaignMobileRate, mobilePriceRate);
        return String.format(getEditHost(context), url);
    }

    public static String getAdgEditStatusUrl(Context context, String adgroupId, String onlineStatus) {
        try {
            adgroupId = URLEncoder.encode(adgroupId, "UTF-8");
            onlineStatus = URLEncoder.encode(onlineStatus, "UTF-8");
        } catch (Exception e) {}
        String url = String.format(ADG_EDIT_STATUS, adgroupId, onlineStatus);
        return String.format(getEditHost(context), url);
    }

    /**
     * Seven values are encoded and then placed into KW_PRICE4PC, whose two concatenated halves
     * hold seven %s slots in the order of the parameters.
     */
    public static String getKwEditPrice4PcUrl(Context context, String adgroupId,
                                              String keywordId,
                                              String bidPrice,
                                              String pcScore,
                                              String pcRankDesc,
                                              String isUseDefaultPrice,
                                              String defaultPrice) {
        try {
            adgroupId = URLEncoder.encode(adgroupId, "UTF-8");
            keywordId = URLEncoder.encode(keywordId, "UTF-8");
            bidPrice = URLEncoder.encode(bidPrice, "UTF-8");
            pcScore = URLEncoder.encode(pcScore, "UTF-8");
            pcRankDesc = URLEncoder.encode(pcRankDesc, "UTF-8");
            isUseDefaultPrice = URLEncoder.encode(isUseDefaultPrice, "UTF-8");
            defaultPrice = URLEncoder.encode(defaultPrice, "UTF-8");
        } catch (Exception e) {}
        // Adding or reordering a parameter here requires the same change in KW_PRICE4PC, or values
        // land under the wrong query keys.
        String url = String.format(KW_PRICE4PC, adgroupId, keywordId, bidPrice, pcScore, pcRankDesc, isUseDefaultPrice, defaultPrice);
        return String.format(getEditHost(context), url);
    }

    /**
     * Mirrors the PC builder, but fills KW_PRICE4MOBILE, whose query keys carry the mobile
     * prefixes.
     */
    public static String getKwEditPrice4MobileUrl(Context context, String adgroupId,
                                                    String keywordId,
                                                    String mobilePrice,
                                                    String mobileScore,
                                                    String mobileRankDesc,
                                                    String mobileIsUseDefaultPrice,
                                                    String defaultPrice) {
        try {
            adgroupId = URLEncoder.encode(adgroupId, "UTF-8");
            keywordId = URLEncoder.encode(keywordId, "UTF-8");
            mobilePrice = URLEncoder.encode(mobilePrice, "UTF-8");
            mobileScore = URLEncoder.encode(mobileScore, "UTF-8");
            mobileRankDesc = URLEncoder.encode(mobileRankDesc, "UTF-8");
            mobileIsUseDefaultPrice = URLEncoder.encode(mobileIsUseDefaultPrice, "UTF-8");
            defaultPrice = URLEncoder.encode(defaultPrice, "UTF-8");
        } catch (Exception e) {}
        // The argument order here must match the mobilePrice, mobileScore, mobileRankDesc and
        // mobileIsUseDefaultPrice slots of KW_PRICE4MOBILE.
        String url = String.format(KW_PRICE4MOBILE, adgroupId, keywordId, mobilePrice, mobileScore, mobileRankDesc, mobileIsUseDefaultPrice, defaultPrice);
        return String.format(getEditHost(context), url);
    }


    /**
     * Takes no Context and skips host selection, so every environment gets the same feedback
     * address.
     */
    public  static  String getFeedbackUrl()
    {
        return  FEEDBACK_URL;
    }

}
