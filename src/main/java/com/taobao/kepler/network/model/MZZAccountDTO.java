/*
 * Carries real-time account fund figures, each amount kept as text rather than a number, plus a
 * list of extra key/value fields.
 */
package com.taobao.kepler.network.model;

import java.util.List;

//实时资金
public class MZZAccountDTO {
    /**
     * 钱包余额
     */
    public String availableBalance;

    /**
     * 账户余额
     */
    public String cashBalance;
    /**
     * 红包额度
     */
    public String redPacket;
    /**
     * 支出总费用
     */
    public String charge;
    /**
     * 总余额
     */
    public String banlance;


    /**
     * 日预算 [!!!仅后台使用]
     */
    public String dayBudget;


    /**
     * 钱包余额 [后台用]
     */
    public String creditBalance;


    /**
     * 账户余额
     */
    public String grantBalance;


    /**
     * Extra real-time figures as key/value pairs, kept apart from the named balance fields above.
     */
    public List<MKeyValueDTO> realtimeFieldList;

}
