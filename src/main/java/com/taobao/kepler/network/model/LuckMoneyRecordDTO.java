package com.taobao.kepler.network.model;

import java.util.Date;

/**
 * One finance or red-packet record row: type, amount and balance as received, and the time of the record.
 */
public class LuckMoneyRecordDTO {
    public String exchangeType;
    public String accountPrice;
    public String balance;
    public Date createTime;
}
