/*
 * Mtop data object with one list of MKeyValueDTO entries, null unless assigned.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ZzGetAccountRealTimeTotalResponseData implements IMTOPDataObject {
    public List<MKeyValueDTO> fieldList;
}
