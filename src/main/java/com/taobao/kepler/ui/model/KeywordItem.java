/*
 * Turns a KeywordPriceInfo response into a keyword row with PC and mobile bid prices, three yes/no
 * flags and metric strings.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.network.model.KeywordReportMetric;
import com.taobao.kepler.network.model.KeywordPriceInfo;

import java.util.ArrayList;
import java.util.List;

public class KeywordItem {
    public String keyword;
    public long keywordId;
    public Integer status;
    /**
     * Both highlight flags start false, and from() does not set them.
     */
    public boolean pricePcHighlight;
    public boolean priceMobileHighlight;
    public String pricePc;
    public String priceMobile;
    public List<String> vals = new ArrayList<>();
    public int highlightCol = -1;
    public boolean tempChecked;
    public boolean pcLeftFlag;
    public boolean mobileFlag;
    public boolean stared;

    /**
     * Each of isConcern, pcLeftFlag and mobileFlag maps to true only when it equals 1; a null in
     * any of them, or a null reportDataList, throws NullPointerException.
     */
    public static KeywordItem from(KeywordPriceInfo k) {
        KeywordItem or = new KeywordItem();
        or.keyword = k.keyword;
        or.status = k.status;
        or.keywordId = k.keywordId;
        or.tempChecked = false;
        or.priceMobile = k.mobilePrice;
        // The PC price takes the already formatted bid, while the mobile price is copied as it
        // arrives.
        or.pricePc = k.bidPriceFormat;
        or.stared = k.isConcern.intValue() == 1;
        or.pcLeftFlag = k.pcLeftFlag.intValue() == 1;
        or.mobileFlag = k.mobileFlag.intValue() == 1;
        for (KeywordReportMetric m : k.reportDataList) {
            or.vals.add(m.value);
        }
        return or;
    }

}
