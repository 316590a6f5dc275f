/*
 * One dropdown option. Unless the fields are set, it has an empty name and value -999, and
 * isSelected is 0, meaning not selected.
 */
package app.model;

/**
 * 下拉选项
 */
public class OptionItem {
    public String name = "";
    public Integer value = -999;
    //下拉框界面是否选中
    public Integer isSelected = 0;
}
