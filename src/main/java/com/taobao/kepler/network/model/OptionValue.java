/*
 * A named integer option with a selected flag. Value starts at -999 and isSelected at 0, so
 * neither is null until someone sets it.
 */
package com.taobao.kepler.network.model;

public class OptionValue {
    public String name = "";
    public Integer value = -999;
    public Integer isSelected = 0;
}
