/*
 * Holds one warning item; here value is an Integer, not text.
 */
package com.taobao.kepler.network.model;

public class WarningItemDTO {
    public String name;
    public String warningType;
    public String isChecked;
    public Integer value;
    public String desc;
}
