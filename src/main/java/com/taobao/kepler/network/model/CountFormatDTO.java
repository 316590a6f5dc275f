/*
 * Holds two preformatted count strings, one for ad groups and one in kewordCountFormat.
 */
package com.taobao.kepler.network.model;

public class CountFormatDTO {
    public String adgroupCountFormat;
    public String kewordCountFormat;
}
