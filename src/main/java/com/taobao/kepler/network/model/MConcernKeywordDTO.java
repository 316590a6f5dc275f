/*
 * Identifies a keyword within an adgroup, together with an optStatus string.
 */
package com.taobao.kepler.network.model;

public class MConcernKeywordDTO {

    public String adgroupId;

    public String keywordId;

    public String optStatus;
}
