/*
 * One option whose fields start as an empty name, a value of -999 and an isSelected of 0, so none
 * of them starts null.
 */
package com.taobao.kepler.network.model;

public class OptionDTO {
    public String name = "";
    public Integer value = -999;
    public Integer isSelected = 0;
}
