/*
 * Holds one shortcut: its position index, label and action target.
 */
package com.taobao.kepler.network.model;

public class ShortcutDO {

    public int index;
    public String name;
    public String actionUrl; //类名或web url
}
