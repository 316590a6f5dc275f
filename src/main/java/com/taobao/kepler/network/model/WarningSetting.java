/*
 * One warning setting with a name, a numeric type and an Integer checked flag.
 */
package com.taobao.kepler.network.model;

public class WarningSetting {

    public String name;
    public Integer warningType;
    public Integer isChecked;
}
