/*
 * Holds one spend record of a fund account: its time, amount, balance and business type.
 */
package com.taobao.kepler.network.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

//资金账户消耗流水信息
public class MZZAccountItemDTO {
    public Date operateTime;
    public String amount;
    public String balance;
    public String biztype;
    public String biztypeName;
    public Map<String, List<MKeyValueDTO>> conditionMap;

}
