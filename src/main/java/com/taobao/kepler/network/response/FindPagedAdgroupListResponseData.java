/*
 * Paged adgroup list payload; result elements are typed only as Object.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedAdgroupListResponseData implements IMTOPDataObject {

    public List<Object> result;
}
