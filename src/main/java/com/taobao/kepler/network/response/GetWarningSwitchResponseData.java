package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Switch values are Strings, so compare with equals; a reference test fails even for equal text.
 */
public class GetWarningSwitchResponseData implements IMTOPDataObject {

    /**
     * out:取值： 0 关 1 开  为null 或者 比较时 用 == 而不是 !=
     */
    //总开关
    public String warningOn;
    //每日预算预警
    public String dayBudgetOn;
    //账户余额不足预算预警
    public String balanceOn;
    //夜间人群投放提醒
    public String pushOnNight;
}
