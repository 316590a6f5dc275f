/*
 * Holds one amount string with a selected flag and an isCustom flag; selected starts false in
 * every constructor, and only the two-argument one sets isCustom.
 */
package com.taobao.kepler2.ui.recharge.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class RechargeMoneyItemBean extends BaseResponse {

    public String money;
    public boolean selected;
    public boolean isCustom;

    public RechargeMoneyItemBean() {
    }

    public RechargeMoneyItemBean(String money) {
        this.money = money;
    }

    public RechargeMoneyItemBean(String money, boolean isCustom) {
        this.money = money;
        this.isCustom = isCustom;
    }
}
