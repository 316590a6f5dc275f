/*
 * Minimal pair of a string key and its display name, with no defaults.
 */
package com.taobao.kepler.network.model;

public class KeyNameDTO {
    public String name;
    public String key;
}
