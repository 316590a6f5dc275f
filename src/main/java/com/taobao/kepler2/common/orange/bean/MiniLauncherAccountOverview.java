/*
 * Holds two string values, coupons and finance, with no behavior.
 */
package com.taobao.kepler2.common.orange.bean;

public class MiniLauncherAccountOverview {
    public String coupons;

    public String finance;

}
