package com.taobao.kepler.network.model;

/**
 * key		String		字段key
 * name		String		字段名称
 * type		Integer		字段类型
 * isSelected	Integer		是否默认选中1、0
 */
public class MgrFieldDTO {

    public String key;
    public String name;
    public Integer type;
    public Integer isSelected;
    public String value;
    /**
     * Primitive boolean defaulting to false, separate from the Integer isSelected flag.
     */
    public boolean isChecked;
}
