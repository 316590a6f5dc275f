package com.taobao.kepler.network.model;

public class BalanceRecordDTO {
    public String exchangeType;//交易类型
    /**
     * Amounts and balance are strings as received, not numeric types.
     */
    public String accountPrice;//交易金额
    public String balance;//账户余额
    public String createTime;//交易时间
}
