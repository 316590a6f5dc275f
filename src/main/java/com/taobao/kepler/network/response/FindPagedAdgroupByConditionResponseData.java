/*
 * Adgroup-by-condition payload; result is a list of plain Object elements.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindPagedAdgroupByConditionResponseData implements IMTOPDataObject {

    public List<Object> result;
}
