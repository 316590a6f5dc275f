/*
 * A selectable entry with name, key, value and type. It holds both a primitive isChecked and a
 * nullable Integer isSelected.
 */
package com.taobao.kepler.network.model;

public class SelectableItemDTO {
    public String name;
    public String key;
    public String value;
    public Integer type;
    public boolean isChecked;
    public Integer isSelected;

}
