/*
 * Pairs a nullable Long key with a string value.
 */
package com.taobao.kepler.network.model;

public class LongKeyValueDTO {
    public Long key;
    public String value;
}
