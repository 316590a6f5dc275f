/*
 * Links a keyword and its ad group, both ids held as strings, to an optimization flag.
 */
package com.taobao.kepler.network.model;

public class KeywordOptStatusDTO {
    public String keywordId;
    public String adgroupId;
    public String optStatus; // 优化标识 0:没有优化标识，1:有优化标识
}
