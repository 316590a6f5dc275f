/*
 * Holds one KPI value with its trend and per-device details, and turns them into display strings.
 * getValue puts an optional prefix from extProperties in front of the value. The device getters
 * read fixed positions of deviceDetailList, and the is* checks compare the rise code.
 */
package com.taobao.kepler.network.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class KpiReportItem {

    public String name;
    public String key;
    public String rise;// 1:增长，0持平，-1下降
    public String value; //指标数值
    public String type;//指标类型
    public List<String> deviceDetailList;
    public Map<String,String> extProperties; //支持动态拓展的属性

    /**
     * Returns "" only when extProperties is null. A map without a "prefix" entry gives null, and
     * getValue then treats it as no prefix.
     */
    public String getValuePrefix(){
        return extProperties != null ? extProperties.get("prefix") : "";
    }

    /**
     * Returns null both when the map is missing and when the key is absent.
     */
    public String getKwPriceProUp(){
        return extProperties != null ? extProperties.get("keyword_price_pro_up") : null;
    }

    /**
     * For example, value "12.5" with prefix "+" gives "+12.5". A null, empty or "-" value gives
     * "-", and no prefix is added.
     */
    public String getValue(){
        if (TextUtils.isEmpty(value) || "-".equals(value)) {
            return "-";
        }
        String prefix = getValuePrefix();
        return (prefix != null ? prefix : "") + value;
    }

    public String getDetailPcIn(){
        return getDeviceDetail(0);
    }
    public String getDetailPcOut(){
        return getDeviceDetail(1);
    }
    public String getDetailMobileIn(){
        return getDeviceDetail(2);
    }
    public String getDetailMobileOut(){
        return getDeviceDetail(3);
    }

    /**
     * Positions 0 to 3 are PC in, PC out, mobile in and mobile out. A null list, or an index past
     * the end, gives "" instead of throwing.
     */
    private String getDeviceDetail(int index){
        return deviceDetailList != null && index < deviceDetailList.size() ? deviceDetailList.get(index) : "";
    }

    /**
     * Rise must be exactly "1", "0" or "-1". Any other value, including null, makes all three
     * checks false.
     */
    public boolean isUp(){
        return "1".equals(rise);
    }

    public boolean isDown(){
        return  "-1".equals(rise);
    }

    public boolean isEqual(){
        return  "0".equals(rise);
    }
}
