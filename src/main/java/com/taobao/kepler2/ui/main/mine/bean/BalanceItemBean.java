package com.taobao.kepler2.ui.main.mine.bean;

import java.io.Serializable;

/**
 * One product line's balances in the account balance answer.
 */
public class BalanceItemBean implements Serializable {
    public String bizcode;
    public String productName;
    public String productSubName;
    public String icon;
    public String balance;
    public String balanceDesc;
    public String balanceToast;
    public String coupon;
    public String couponCount;
    public String couponDesc;
    public String couponToast;
    /** "0", "1" or "2", as the server gives it. */
    public String status;
    public String statusDesc;
    public String toast;
}
