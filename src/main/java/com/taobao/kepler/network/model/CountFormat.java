/*
 * Holds two preformatted count strings, one for units and one for keywords.
 */
package com.taobao.kepler.network.model;

public class CountFormat {
    public String adgroupCountFormat;
    public String kewordCountFormat;
}
