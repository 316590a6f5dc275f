/*
 * Mutable pair of a name and an integer value.
 */
package com.taobao.kepler.ui.view.model;

public class NameValue {
    public String name;
    public int value;

    public NameValue(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
