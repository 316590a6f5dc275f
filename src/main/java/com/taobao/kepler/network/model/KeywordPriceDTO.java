/*
 * Key-value pair with a Long key and a String value.
 */
package com.taobao.kepler.network.model;

public class KeywordPriceDTO {
    public Long key;
    public String value;
}
