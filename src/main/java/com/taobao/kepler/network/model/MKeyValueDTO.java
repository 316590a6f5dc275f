/*
 * Serializable metric item holding a value, a compared value and a rise direction as strings, with
 * per-device details in a list and extra properties in a map. The display getters put the map's
 * "prefix" entry in front of a filled value and fall back to "-". The detail getters read fixed
 * list positions through one bounds check.
 */
package com.taobao.kepler.network.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MKeyValueDTO implements Serializable{

    public String key;
    public String name;
    public String type;
    public String value;
    public String comparedValue;
    public String rise;
    public String riseValue;
    public List<String> deviceDetailList;
    public Map<String, String> extProperties;

    public int isSelected;

    /**
     * A rise of "1" means up, "-1" down and "0" equal; a null rise or any other string makes all
     * three checks false.
     */
    public boolean isUp() {
        return "1".equals(rise);
    }
    public boolean isDown() {
        return "-1".equals(rise);
    }
    public boolean isEqual() {
        return "0".equals(rise);
    }

    /**
     * A comparedValue that is null, empty or "-" gives "-" with no prefix; e.g. prefix "+" and
     * comparedValue "3.2" give "+3.2".
     */
    public String getComparedValue() {
        if (!TextUtils.isEmpty(comparedValue) && !"-".equals(comparedValue))
            return getValuePrefix() + comparedValue;
        return "-";
    }

    /**
     * Same rule as getComparedValue, applied to value.
     */
    public String getValue() {
        if (!TextUtils.isEmpty(value) && !"-".equals(value))
            return getValuePrefix() + value;
        return "-";
    }

    /**
     * Returns "" when the list is null or the position is not below its size; e.g. position 3 on a
     * two-item list gives "".
     */
    private String getDetail(int position) {
        return (deviceDetailList != null && position < deviceDetailList.size()) ? deviceDetailList.get(position) : "";
    }

    /**
     * The four detail getters read indexes 0, 1, 2 and 3, in the order they are declared.
     */
    public String getDetailPcIn() {
        return getDetail(0);
    }

    public String getDetailPcOut() {
        return getDetail(1);
    }

    public String getDetailMobileIn() {
        return getDetail(2);
    }

    public String getDetailMobileOut() {
        return getDetail(3);
    }

    /**
     * Null when extProperties is null or has no "keyword_price_pro_up" key.
     */
    public String getKwPriceProUp() {
        if (extProperties != null) {
            return extProperties.get("keyword_price_pro_up");
        }
        return null;
    }

    /**
     * "" when extProperties is null or maps "prefix" to nothing; otherwise whatever the "prefix" key maps to.
     */
    public String getValuePrefix() {
        String prefix = extProperties != null ? extProperties.get("prefix") : null;
        return prefix != null ? prefix : "";
    }


}
