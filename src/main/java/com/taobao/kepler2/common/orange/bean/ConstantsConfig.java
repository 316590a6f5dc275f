/*
 * Holds four page URLs: user agreement, privacy policy, its summary list and customer service.
 */
package com.taobao.kepler2.common.orange.bean;

public class ConstantsConfig {
    //用户使用协议
    public String urlUserAgreement;
    //隐私政策
    public String urlPrimacyPolicy;
    //第三方个人信息收集使用清单
    public String urlPrimacyPolicySummary;
    //客服入口
    public String urlCustomerService;
}
