/*
 * Pairs a Long key with a string value.
 */
package com.taobao.kepler.network.model;

public class LongKeyValue {
    public Long key;
    public String value;
}
