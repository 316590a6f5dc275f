/*
 * Real-time totals for adgroups, given as a list of key-value entries.
 */
package com.taobao.kepler.zuanzhan.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetAdgroupRealTimeTotalResponseData implements IMTOPDataObject {
    public List<MKeyValueDTO> result;

}
