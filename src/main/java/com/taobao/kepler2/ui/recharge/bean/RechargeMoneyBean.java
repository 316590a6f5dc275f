/*
 * Picks one of six amount lists by a product's bizcode and wraps each string as an item bean,
 * marking the first selected.
 */
package com.taobao.kepler2.ui.recharge.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class RechargeMoneyBean extends BaseResponse {

    public List<String> subway,feedFlow ,dkx,zszw,fastLive,displayDefault;

    public List<RechargeMoneyItemBean> convertBean(List<String> strings) {
        if (strings != null && strings.size() > 0) {
            List<RechargeMoneyItemBean> tmp = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                tmp.add(new RechargeMoneyItemBean(strings.get(i)));
            }
            // New items start unselected, so the result has exactly one selected item, the first;
            // e.g. ["100","500"] gives 100 selected and 500 not.
            tmp.get(0).selected = true;
            return tmp;
        }
        // Null or empty input yields null rather than an empty list, so callers must check for
        // null.
        return null;
    }

    public List<RechargeMoneyItemBean> getNowSelectList(ProductBean productBean) {
        // A null bizcode throws NullPointerException here, as a string switch calls hashCode on
        // it.
        switch (productBean.bizcode) {
            case "subway":
                return convertBean(subway);
            case "feedFlow":
                return convertBean(feedFlow);
            case "dkx":
                return convertBean(dkx);
            case "zszw":
                return convertBean(zszw);
            case "fastLive":
                return convertBean(fastLive);
            case "displayDefault":
                return convertBean(displayDefault);
            // Any unmatched bizcode falls back to the subway list.
            default:
                return convertBean(subway);
        }
    }
}
