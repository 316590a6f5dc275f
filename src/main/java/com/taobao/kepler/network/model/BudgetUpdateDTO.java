/*
 * Serializable carrier of a campaign budget update; every value, including the two yes/no
 * settings, is held as a string.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class BudgetUpdateDTO implements Serializable {

    private static final long serialVersionUID = 4419189195204493929L;
    public String campaignId;
    public String budget;
    /**是否设定计划预算**/
    public String isSetBudget;
    /**是否设定计划预算平滑**/
    public String smooth;

}
