/*
 * A key with its display name, the same shape as KeyNameEntry.
 */
package com.taobao.kepler.network.model;

public class KeyNameTag {
    public String name;
    public String key;

}
