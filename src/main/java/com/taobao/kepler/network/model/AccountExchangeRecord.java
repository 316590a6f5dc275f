/*
 * Plain record of one account exchange entry; type, amount, balance and time are all kept as
 * strings.
 */
package com.taobao.kepler.network.model;

public class AccountExchangeRecord {
    public String exchangeType; //收支类型
    public String accountPrice;//金额
    public String balance;//账户余额
    public String createTime;//兑换时间
}
