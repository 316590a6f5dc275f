/*
 * Holds one profit record; every value, the time included, is kept as text.
 */
package com.taobao.kepler.network.model;

public class ProfitDO {

    public String balance;
    public String accountPrice;
    public String  createTime;
    public String exchangeTypeStr;
}
