/*
 * A warning type code with its name and a boxed isChecked flag.
 */
package com.taobao.kepler.network.model;

public class WarningTypeDTO {

    public Integer warningType;

    public String name;

    public Integer isChecked;
}
