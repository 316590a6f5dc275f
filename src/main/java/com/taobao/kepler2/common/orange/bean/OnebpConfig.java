package com.taobao.kepler2.common.orange.bean;

/**
 * 财务相关配置
 */
public class OnebpConfig {
    /**
     * 充值页面地址
     */
    public String chargeUrl;
    /**
     * 余额明细页面地址
     */
    public String accountDetailUrl;

    /**
     * 优惠券页面地址
     */
    public String couponUrl;
}
