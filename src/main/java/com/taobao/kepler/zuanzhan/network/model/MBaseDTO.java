/*
 * Sort field and order inherited by the adzone, crowd and query DTOs.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class MBaseDTO {
    public String sortField;
    public String orderBy;
}
