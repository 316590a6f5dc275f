/*
 * An option that can be selected, with a name, key, value and type. isSelected is an Integer and
 * can be null. isChecked is a separate boolean that starts false and is not tied to isSelected.
 */
package com.taobao.kepler.network.model;

public class SelectableItem {
    public String name;
    public Integer isSelected;//是否选中
    public Integer type;//类型
    public String key;
    public String value;

    public boolean isChecked = false;
}
