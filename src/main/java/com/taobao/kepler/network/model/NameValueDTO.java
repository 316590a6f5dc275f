/*
 * Pairs a string value with the name shown for it.
 */
package com.taobao.kepler.network.model;

public class NameValueDTO {
    public String value;
    public String displayName;
}
