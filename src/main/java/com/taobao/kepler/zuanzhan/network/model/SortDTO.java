/*
 * Base class that adds a sort field name and an order value as strings; AdzoneHmDTO and CrowdHmDTO
 * extend it.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class SortDTO {
    public String sortField;
    public String orderBy;
}
