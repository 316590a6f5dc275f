/*
 * Result of one keyword operation, given by unit id, keyword id and status, all as strings.
 */
package com.taobao.kepler.network.model;

public class KeywordOptResult {
    public String adgroupId;
    public String keywordId;
    public String optStatus;
}
