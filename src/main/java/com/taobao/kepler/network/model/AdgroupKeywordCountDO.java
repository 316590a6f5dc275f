/*
 * Holds two preformatted count strings, one for adgroups and one for keywords.
 */
package com.taobao.kepler.network.model;

public class AdgroupKeywordCountDO {
    public String adgroupCountFormat;
    public String kewordCountFormat;
}
