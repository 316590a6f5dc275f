package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindConcernedAdgroupListResponseData implements IMTOPDataObject {
    /**
     * Adgroup entries are typed Object; fieldList elements are typed MKeyValueDTO.
     */
    public List<Object> adgroupList;

    public List<MKeyValueDTO> fieldList;
}
