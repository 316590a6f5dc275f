/*
 * Holds one red packet: its name, balance and valid time window.
 */
package com.taobao.kepler.network.model;

import java.util.Date;

//资金账户红包
public class MZZAccountLuckyMoneyDTO {
    public String balance;
    public String name;
    public Date beginTime;
    public Date endTime;
}
