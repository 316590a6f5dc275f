/*
 * One selectable option: the text to display and the value behind it.
 */
package com.taobao.kepler.network.model;

public class OptionItem {
    public String displayName;
    public String value;
}
