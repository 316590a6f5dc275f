/*
 * A named option whose value starts at -999 and whose isSelected starts at 0.
 */
package com.taobao.kepler.network.model;

public class ConditionDTO {
    public String name = "";
    public  Integer value = -999;  //计划状态 -999：全部；1：可投放；0：推广暂停；-1：余额不足；-2：日限额；-3：达到投放时间
    public Integer isSelected = 0;
}
