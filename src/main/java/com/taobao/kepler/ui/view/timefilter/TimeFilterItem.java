/*
 * Holds one selector entry: the label drawn in its cell and the value reported on tap.
 */
package com.taobao.kepler.ui.view.timefilter;

public class TimeFilterItem {
    public String name;
    public int value;

    public TimeFilterItem(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
